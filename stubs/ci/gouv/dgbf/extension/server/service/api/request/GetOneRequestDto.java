// Stands in for the extension library's class of the same name.
package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetOneRequestDto {

	private Map<String,String> filter;

}
