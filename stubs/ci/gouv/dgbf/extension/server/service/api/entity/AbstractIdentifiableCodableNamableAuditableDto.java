// Stands in for the extension library's class of the same name.
package ci.gouv.dgbf.extension.server.service.api.entity;

import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public abstract class AbstractIdentifiableCodableNamableAuditableDto {

	private String identifier;
	private String code;
	private String name;
	private String auditWho;
	private LocalDateTime auditWhen;
	
}
