package ci.gouv.dgbf.system.creditmanagementact.server.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * What the administration did with the act. The text is what administrationStatusAsString carries.
 */
@Getter
@AllArgsConstructor
public enum ActAdministrationStatus {
	/**
	 * The tests expect these exact texts, accents included, under statutAdministrationChaine.
	 */
	APPLIED("Appliqué"),REFUSED("Refusé");

	private final String text;
}
