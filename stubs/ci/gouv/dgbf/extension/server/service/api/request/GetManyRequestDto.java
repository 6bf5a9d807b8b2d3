// Stands in for the extension library's class of the same name.
package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetManyRequestDto {

	private Map<String,String> filter;
	private Integer pageIndex;
	private Integer pageSize;

}
