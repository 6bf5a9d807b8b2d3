/*
 * Declares the JAX-RS resource under the "actes" path for creating acts, moving them through
 * lifecycle actions, reading them, updating and deleting them. Each operation pairs an identifier
 * constant with a path constant; the identifier is the OpenAPI operationId where the method
 * carries @Operation. Every method exchanges JSON and returns a raw Response, so the
 * implementation sets status and body. The nested request and response DTOs reuse ActDto's JSON
 * keys, so the wire format matches ActDto.
 */
package ci.gouv.dgbf.system.creditmanagementact.server.api;

import ci.gouv.dgbf.extension.server.service.api.SpecificService;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractCodableNamableCreateRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractCodableNamableUpdateRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.DeleteOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.json.bind.annotation.JsonbPropertyOrder;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

/**
 * The class path is prefixed to each method path. Create, update and delete have empty paths, so
 * all three resolve to "actes" itself and are told apart only by POST, PUT and DELETE.
 */
@Path(ActService.PATH)
@Tag(name = "Gestion des actes")
public interface ActService extends SpecificService {

	String PATH = "actes";

	String CREATE_IDENTIFIER = "CREATION_ACTE";
	String CREATE_PATH = "";

	String CANCEL_IDENTIFIER = "ANNULATION_ACTE";
	String CANCEL_PATH = "annulation";
	
	String TRANSMIT_IDENTIFIER = "TRANSMISSION_ACTE";
	String TRANSMIT_PATH = "transmission";

	String CORRECT_IDENTIFIER = "CORRECTION_ACTE";
	String CORRECT_PATH = "correction";
	
	String REJECT_IDENTIFIER = "REJET_ACTE";
	String REJECT_PATH = "rejet";
	
	String SIGN_IDENTIFIER = "SIGNATURE_ACTE";
	String SIGN_PATH = "signature";
	
	String APPLY_IDENTIFIER = "APPLICATION_ACTE";
	String APPLY_PATH = "application";
	
	String REFUSE_IDENTIFIER = "REFUS_ACTE";
	String REFUSE_PATH = "refus";
	
	String GET_MANY_IDENTIFIER = "OBTENTION_PLUSIEURS_ACTE";
	/**
	 * A path containing a slash resolves to "actes/obtention/plusieurs". Reads use POST with a
	 * JSON body instead of GET, so their criteria travel in the body.
	 */
	String GET_MANY_PATH = "obtention/plusieurs";

	String GET_ONE_IDENTIFIER = "OBTENTION_UN_ACTE";
	String GET_ONE_PATH = "obtention/un";
	
	String GET_BY_IDENTIFIER_IDENTIFIER = "OBTENTION_PAR_IDENTIFIANT_ACTE";
	String GET_BY_IDENTIFIER_PATH = "obtention/par-identifiant";
	
	String UPDATE_IDENTIFIER = "MISE_A_JOUR_ACTE";
	String UPDATE_PATH = "";
	
	String DELETE_IDENTIFIER = "SUPPRESSION_ACTE";
	String DELETE_PATH = "";
	
	/**
	 * The documented success is 201 with a CreateResponseDto body. Returning Response lets the
	 * implementation choose that status.
	 */
	@POST
	@Path(CREATE_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(operationId = CREATE_IDENTIFIER,summary = "Création d'un acte",description = "Ce service permet de créer un acte")
	@APIResponse(responseCode = "201",content = @Content(schema = @Schema(implementation = CreateResponseDto.class)))
	Response create(ActCreateRequestDto request);
	
	/**
	 * Cancel and the five actions after it share one shape: the target act is named by identifier
	 * in the body, and only the path selects the action. None of them carries OpenAPI annotations.
	 */
	@POST
	@Path(CANCEL_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response cancel(ByIdentifierRequestDto request);
	
	@POST
	@Path(TRANSMIT_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response transmit(ByIdentifierRequestDto request);
	
	@POST
	@Path(CORRECT_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response correct(ByIdentifierRequestDto request);
	
	@POST
	@Path(REJECT_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response reject(ByIdentifierRequestDto request);
	
	@POST
	@Path(SIGN_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response sign(ByIdentifierRequestDto request);
	
	@POST
	@Path(APPLY_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response apply(ByIdentifierRequestDto request);
	
	@POST
	@Path(REFUSE_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response refuse(ByIdentifierRequestDto request);
	
	@POST
	@Path(GET_MANY_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(operationId = GET_MANY_IDENTIFIER,description = "Ce service permet d'obtenir des actes")
	@APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = GetManyResponseDto.class)))
	Response getMany(GetManyRequestDto request);
	
	@POST
	@Path(GET_ONE_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(operationId = GET_ONE_IDENTIFIER,description = "Ce service permet d'obtenir un acte")
	@APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = ActDto.class)))
	Response getOne(GetOneRequestDto request);
	
	@POST
	@Path(GET_BY_IDENTIFIER_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(operationId = GET_BY_IDENTIFIER_IDENTIFIER,description = "Ce service permet d'obtenir par identifiant un acte")
	@APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = ActDto.class)))
	Response getByIdentifier(GetByIdentifierRequestDto request);
	
	/**
	 * Update and delete can answer in JSON or plain text. JAX-RS picks between them from the
	 * client's Accept header.
	 */
	@PUT
	@Path(UPDATE_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({MediaType.APPLICATION_JSON,MediaType.TEXT_PLAIN})
	@Operation(operationId = UPDATE_IDENTIFIER,description = "Ce service permet de mettre à jour un acte")
	@APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = IdentifiableResponseDto.class)))
	Response update(ActUpdateRequestDto request);
	
	/**
	 * The target is given in a JSON body rather than the URL, so callers must send a body with
	 * this DELETE request.
	 */
	@DELETE
	@Path(DELETE_PATH)
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({MediaType.APPLICATION_JSON,MediaType.TEXT_PLAIN})
	@Operation(operationId = DELETE_IDENTIFIER,description = "Ce service permet de supprimer un acte")
	@APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = IdentifiableResponseDto.class)))
	Response delete(DeleteOneRequestDto requestDto);

	/**
	 * The annotations read ActDto's constants, not the copies at the end of this class. Changing
	 * only a local constant therefore leaves the JSON key unchanged.
	 */
	@Getter @Setter
	public static class ActCreateRequestDto extends AbstractCodableNamableCreateRequestJsonDto {
		@JsonbProperty(value = ActDto.JSON_EXERCISE_IDENTIFIER)
		private String exerciseIdentifier;
		
		@JsonbProperty(value = ActDto.JSON_TYPE_IDENTIFIER)
		private String typeIdentifier;
		
		@JsonbProperty(value = ActDto.JSON_BUDGET_CATEGORY_IDENTIFIER)
		private String budgetCategoryIdentifier;
		
		@JsonbProperty(value = ActDto.JSON_MOVEMENT_NATURE)
		private MovementNature movementNature;
		
		/**
		 * These repeat ActDto's key strings. The annotations above do not read them.
		 */
		public static final String JSON_EXERCISE_IDENTIFIER = "idExercice";
		public static final String JSON_BUDGET_CATEGORY_IDENTIFIER = "idCategorieBudget";
		public static final String JSON_TYPE_IDENTIFIER = "idType";
		public static final String JSON_MOVEMENT_NATURE = "natureMouvement";
	}
	
	/**
	 * One page of acts, with its items serialized under the "donnees" key.
	 */
	@Getter @Setter
	public static class GetManyResponseDto extends AbstractGetByPageResponseDto<ActDto> {
		@JsonbProperty("donnees")
    	private List<ActDto> datas;		
	}
	
	/**
	 * JSON-B writes the listed Java properties first, in this order. The act-specific fields
	 * follow them in default order.
	 */
	@Getter @Setter
	@JsonbPropertyOrder({"identifier","code","name","auditWho","auditSession"})
	public static class ActUpdateRequestDto extends AbstractCodableNamableUpdateRequestJsonDto {
		@JsonbProperty(value = ActDto.JSON_EXERCISE_IDENTIFIER)
		private String exerciseIdentifier;
		@JsonbProperty(value = ActDto.JSON_TYPE_IDENTIFIER)
		private String typeIdentifier;
		@JsonbProperty(value = ActDto.JSON_BUDGET_CATEGORY_IDENTIFIER)
		private String budgetCategoryIdentifier;
		@JsonbProperty(value = ActDto.JSON_MOVEMENT_NATURE)
		private MovementNature movementNature;
		
		// These copies are not read by the annotations in this class, which use ActDto's
		// constants.
		public static final String JSON_EXERCISE_IDENTIFIER = "idExercice";
		public static final String JSON_BUDGET_CATEGORY_IDENTIFIER = "idCategorieBudget";
		public static final String JSON_TYPE_IDENTIFIER = "idType";
		public static final String JSON_MOVEMENT_NATURE = "natureMouvement";
	}
}
