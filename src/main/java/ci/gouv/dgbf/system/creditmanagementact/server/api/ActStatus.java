package ci.gouv.dgbf.system.creditmanagementact.server.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Where the act stands in its circuit. The text is what statusAsString carries.
 */
@Getter
@AllArgsConstructor
public enum ActStatus {
	/**
	 * The service enforces no order: any status may replace any other.
	 */
	CREATED("Créé"),TRANSMITTED("Transmis"),CORRECTED("Corrigé"),REJECTED("Rejeté"),SIGNED("Signé"),CANCELLED("Annulé");

	private final String text;
}
