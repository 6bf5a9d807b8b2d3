// Stands in for the extension library's class of the same name.
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ByIdentifierRequestDto {

	private String identifier;
	private String auditWho;

}
