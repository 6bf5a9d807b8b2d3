/*
 * Adds to the shared movement DTO the identifier of the expenditure a movement concerns, sent
 * under the JSON_EXPENDITURE_IDENTIFIER key. Equality also compares the inherited fields.
 */
package ci.gouv.dgbf.system.creditmanagementact.server.api;

import jakarta.json.bind.annotation.JsonbProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class ExpenditureMovementDto extends AbstractMovementDto {

	@JsonbProperty(value = JSON_EXPENDITURE_IDENTIFIER)
	private String expenditureIdentifier;
	
	public static final String JSON_EXPENDITURE_IDENTIFIER = "idDepense";
	
	public static final String NAME = "mouvement de dépense";
	public static final String PLURAL_NAME = "mouvements de dépense";
	
}
