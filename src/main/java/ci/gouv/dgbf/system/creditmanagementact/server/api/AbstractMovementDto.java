/*
 * Declares an empty abstract base for movement DTOs, inheriting identifier, code, name and audit
 * fields.
 */
package ci.gouv.dgbf.system.creditmanagementact.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableCodableNamableAuditableDto;

public abstract class AbstractMovementDto extends AbstractIdentifiableCodableNamableAuditableDto {

}
