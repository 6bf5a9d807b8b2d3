// Stands in for the extension library's class of the same name.
package ci.gouv.dgbf.extension.server.service.api.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class AbstractGetByPageResponseDto<T> {

	private List<T> datas;
	private Long count;
	
}
