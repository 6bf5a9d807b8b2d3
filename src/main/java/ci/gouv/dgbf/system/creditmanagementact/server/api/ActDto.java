/*
 * Carries one act between server and client as JSON, extending an inherited identifiable, codable,
 * namable and auditable DTO with the act's exercise, budget category, movement nature, type and
 * two statuses. Each field is bound to its wire key through a JSON_ constant declared below.
 * Status and administration status each travel twice, once as an enum and once as a separate
 * string.
 */
package ci.gouv.dgbf.system.creditmanagementact.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableCodableNamableAuditableDto;

import jakarta.json.bind.annotation.JsonbProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Equality and hash code include the superclass fields (callSuper = true), so two acts with the
 * same act-specific fields but different inherited fields are unequal.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class ActDto extends AbstractIdentifiableCodableNamableAuditableDto {

	@JsonbProperty(value = JSON_EXERCISE_IDENTIFIER)
	private String exerciseIdentifier;
	
	@JsonbProperty(value = JSON_BUDGET_CATEGORY_IDENTIFIER)
	private String budgetCategoryIdentifier;
	
	@JsonbProperty(value = JSON_MOVEMENT_NATURE)
	private MovementNature movementNature;
	
	@JsonbProperty(value = JSON_TYPE_IDENTIFIER)
	private String typeIdentifier;
	
	@JsonbProperty(value = JSON_STATUS)
	private ActStatus status;
	
	/**
	 * This string is a separate field; nothing in this class derives it from status, so whoever
	 * fills the DTO sets each one.
	 */
	@JsonbProperty(JSON_STATUS_AS_STRING)
	private String statusAsString;
	
	@JsonbProperty(value = JSON_ADMINISTRATION_STATUS)
	private ActAdministrationStatus administrationStatus;
	
	@JsonbProperty(JSON_ADMINISTRATION_STATUS_AS_STRING)
	private String administrationStatusAsString;
	
	/**
	 * These hold the Java field names as strings so other code can name a field without a literal;
	 * rename them together with the fields.
	 */
	public static final String FIELD_STATUS = "status";
	public static final String FIELD_STATUS_AS_STRING = "statusAsString";
	public static final String FIELD_ADMINISTRATION_STATUS = "administrationStatus";
	public static final String FIELD_ADMINISTRATION_STATUS_AS_STRING = "administrationStatusAsString";
	
	public static final String JSON_BUDGET_CATEGORY_IDENTIFIER = "idCategorieBudget";
	public static final String JSON_EXERCISE_IDENTIFIER = "idExercice";
	public static final String JSON_MOVEMENT_NATURE = "natureMouvement";
	public static final String JSON_TYPE_IDENTIFIER = "idType";
	public static final String JSON_STATUS = "statut";
	public static final String JSON_STATUS_AS_STRING = "statutChaine";
	public static final String JSON_ADMINISTRATION_STATUS = "statutAdministration";
	public static final String JSON_ADMINISTRATION_STATUS_AS_STRING = "statutAdministrationChaine";
	
	public static final String NAME = "acte";
	public static final String PLURAL_NAME = "actes";
	
}
