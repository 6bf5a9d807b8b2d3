/*
 * Keeps acts in an in-memory concurrent map keyed by a random UUID and serves create, status
 * changes, lookups, update and delete over it. The seven transition endpoints all go through
 * change: it looks the act up with find, applies a setter that writes both the enum and its
 * display text, then stamps the audit fields. Lookups go through filter, which checks each filter
 * key against the ActDto property names read once into GETTERS. It keeps acts whose property
 * string forms equal the criteria and sorts them by code. Failures become WebApplicationException
 * with a plain-text message and status 400 or 404.
 */
package ci.gouv.dgbf.system.creditmanagementact.server.impl;

import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.DeleteOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;
import ci.gouv.dgbf.system.creditmanagementact.server.api.ActAdministrationStatus;
import ci.gouv.dgbf.system.creditmanagementact.server.api.ActDto;
import ci.gouv.dgbf.system.creditmanagementact.server.api.ActService;
import ci.gouv.dgbf.system.creditmanagementact.server.api.ActStatus;
import ci.gouv.dgbf.system.creditmanagementact.server.api.MovementNature;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Serves ActService at /actes. The acts are kept in this bean, keyed by identifier, for the life of
 * the process.
 */
@ApplicationScoped
public class ActServiceImpl implements ActService {

	/**
	 * Maps each ActDto bean property name to its read method, built once when the class loads. Its
	 * keys are the only filter keys accepted.
	 */
	private static final Map<String,Method> GETTERS = getters();
	/**
	 * The stored ActDto objects are the same instances returned by the get endpoints and mutated
	 * in place by change and update.
	 */
	private final Map<String,ActDto> acts = new ConcurrentHashMap<>();

	@Override
	public Response create(ActCreateRequestDto request) {
		// A null request passes null here and fails with 400 before request.getCode() below could
		// dereference it.
		checkCode(request == null ? null : request.getCode());
		ActDto act = new ActDto();
		// Acts are told apart only by this UUID, so two acts may share a code.
		act.setIdentifier(UUID.randomUUID().toString());
		describe(act,request.getCode(),request.getName(),request.getExerciseIdentifier(),request.getTypeIdentifier(),request.getBudgetCategoryIdentifier(),request.getMovementNature());
		// A new act always starts CREATED; its administration status stays unset until apply or
		// refuse.
		setStatus(act,ActStatus.CREATED);
		audit(act,request.getAuditWho());
		acts.put(act.getIdentifier(),act);
		// Answers 201 with the new identifier, which callers need for every later call.
		return Response.status(Status.CREATED).entity(new CreateResponseDto(act.getIdentifier())).build();
	}

	@Override
	public Response cancel(ByIdentifierRequestDto request) {
		// Transitions set the status whatever the current one is, so, for example, signing a
		// cancelled act succeeds.
		return change(request,act -> setStatus(act,ActStatus.CANCELLED));
	}

	@Override
	public Response transmit(ByIdentifierRequestDto request) {
		return change(request,act -> setStatus(act,ActStatus.TRANSMITTED));
	}

	@Override
	public Response correct(ByIdentifierRequestDto request) {
		return change(request,act -> setStatus(act,ActStatus.CORRECTED));
	}

	@Override
	public Response reject(ByIdentifierRequestDto request) {
		return change(request,act -> setStatus(act,ActStatus.REJECTED));
	}

	@Override
	public Response sign(ByIdentifierRequestDto request) {
		return change(request,act -> setStatus(act,ActStatus.SIGNED));
	}

	@Override
	public Response apply(ByIdentifierRequestDto request) {
		// Apply and refuse change only the administration status and leave the circuit status as
		// it was.
		return change(request,act -> setAdministrationStatus(act,ActAdministrationStatus.APPLIED));
	}

	@Override
	public Response refuse(ByIdentifierRequestDto request) {
		return change(request,act -> setAdministrationStatus(act,ActAdministrationStatus.REFUSED));
	}

	@Override
	public Response getMany(GetManyRequestDto request) {
		// A null request or a null filter means no criteria, so every act matches.
		List<ActDto> matches = filter(request == null ? null : request.getFilter());
		GetManyResponseDto response = new GetManyResponseDto();
		// The count is the number of matches before paging, not the size of the returned page.
		response.setCount((long) matches.size());
		if(request != null && request.getPageSize() != null) {
			// A missing pageIndex counts as 0, and from is clamped so a page past the end is empty
			// rather than failing. Example: with 3 matches, pageIndex 1 and pageSize 2, from is
			// min(3,2)=2 and the end is min(3,4)=3, giving one act.
			int from = Math.min(matches.size(),Objects.requireNonNullElse(request.getPageIndex(),0) * request.getPageSize());
			matches = matches.subList(from,Math.min(matches.size(),from + request.getPageSize()));
		}
		response.setDatas(matches);
		return Response.ok(response).build();
	}

	@Override
	public Response getOne(GetOneRequestDto request) {
		// Because filter sorts by code, this returns the matching act with the lowest code. An
		// empty filter returns the lowest-coded act of all.
		return Response.ok(filter(request == null ? null : request.getFilter()).stream().findFirst()
				.orElseThrow(() -> mistake(Status.NOT_FOUND,"Aucun acte ne correspond au filtre"))).build();
	}

	@Override
	public Response getByIdentifier(GetByIdentifierRequestDto request) {
		return Response.ok(find(request == null ? null : request.getIdentifier())).build();
	}

	@Override
	public Response update(ActUpdateRequestDto request) {
		// find runs before checkCode, so an unknown identifier gives 404 even when the code is
		// blank.
		ActDto act = find(request == null ? null : request.getIdentifier());
		checkCode(request.getCode());
		// All six descriptive fields are overwritten, so any left out of the request become null.
		// Status and administration status are untouched.
		describe(act,request.getCode(),request.getName(),request.getExerciseIdentifier(),request.getTypeIdentifier(),request.getBudgetCategoryIdentifier(),request.getMovementNature());
		audit(act,request.getAuditWho());
		return Response.ok(new IdentifiableResponseDto(act.getIdentifier())).build();
	}

	@Override
	public Response delete(DeleteOneRequestDto requestDto) {
		// find runs first so an unknown identifier gives 404 instead of a silent no-op remove.
		acts.remove(find(requestDto == null ? null : requestDto.getIdentifier()).getIdentifier());
		return Response.ok(new IdentifiableResponseDto(requestDto.getIdentifier())).build();
	}

	private Response change(ByIdentifierRequestDto request,Consumer<ActDto> change) {
		ActDto act = find(request == null ? null : request.getIdentifier());
		change.accept(act);
		// Audit comes after the change so auditWho and auditWhen record this transition.
		audit(act,request.getAuditWho());
		return Response.ok(new IdentifiableResponseDto(act.getIdentifier())).build();
	}

	private ActDto find(String identifier) {
		if(identifier == null)
			throw mistake(Status.BAD_REQUEST,"L'identifiant de l'acte est obligatoire");
		ActDto act = acts.get(identifier);
		if(act == null)
			throw mistake(Status.NOT_FOUND,"Aucun acte n'a l'identifiant " + identifier);
		return act;
	}

	private List<ActDto> filter(Map<String,String> filter) {
		Map<String,String> criteria = filter == null ? Map.of() : filter;
		// Keys are Java property names, not JSON names: status is accepted but statut gets 400.
		// The first unknown key found is the one reported.
		criteria.keySet().stream().filter(key -> !GETTERS.containsKey(key)).findFirst().ifPresent(key -> {
			throw mistake(Status.BAD_REQUEST,"Le filtre " + key + " n'est pas une propriété de l'acte");
		});
		// Each criterion is compared with the property's string form, so enums match by name (e.g.
		// CREATED). A null property only matches a null criterion.
		return acts.values().stream()
				.filter(act -> criteria.entrySet().stream().allMatch(entry -> Objects.equals(entry.getValue(),read(act,entry.getKey()))))
				.sorted(Comparator.comparing(ActDto::getCode)).collect(Collectors.toList());
	}

	private static String read(ActDto act,String property) {
		try {
			// Objects.toString with a null default keeps a null property as null instead of the
			// text "null".
			return Objects.toString(GETTERS.get(property).invoke(act),null);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
	}

	private static Map<String,Method> getters() {
		try {
			// Stopping introspection at Object leaves out getClass, so class is not a filter key.
			// Properties inherited from the abstract DTO, such as identifier and code, are
			// included.
			return Arrays.stream(Introspector.getBeanInfo(ActDto.class,Object.class).getPropertyDescriptors())
					.collect(Collectors.toMap(PropertyDescriptor::getName,PropertyDescriptor::getReadMethod));
		} catch (IntrospectionException exception) {
			throw new IllegalStateException(exception);
		}
	}

	private static void checkCode(String code) {
		// Whitespace-only codes are rejected as well as null and empty ones.
		if(code == null || code.isBlank())
			throw mistake(Status.BAD_REQUEST,"Le code de l'acte est obligatoire");
	}

	private static void describe(ActDto act,String code,String name,String exerciseIdentifier,String typeIdentifier,String budgetCategoryIdentifier,MovementNature movementNature) {
		act.setCode(code);
		act.setName(name);
		act.setExerciseIdentifier(exerciseIdentifier);
		act.setTypeIdentifier(typeIdentifier);
		act.setBudgetCategoryIdentifier(budgetCategoryIdentifier);
		act.setMovementNature(movementNature);
	}

	private static void setStatus(ActDto act,ActStatus status) {
		// Writing the enum and its text together keeps statusAsString in step with status for
		// every act.
		act.setStatus(status);
		act.setStatusAsString(status.getText());
	}

	private static void setAdministrationStatus(ActDto act,ActAdministrationStatus status) {
		act.setAdministrationStatus(status);
		act.setAdministrationStatusAsString(status.getText());
	}

	/**
	 * auditWhen is taken from the server clock at the moment of the call. auditWho is stored as
	 * given, even when null.
	 */
	private static void audit(ActDto act,String who) {
		act.setAuditWho(who);
		act.setAuditWhen(LocalDateTime.now());
	}

	private static WebApplicationException mistake(Status status,String message) {
		// The body is plain text, so clients and the tests read the message directly.
		return new WebApplicationException(Response.status(status).type(MediaType.TEXT_PLAIN).entity(message).build());
	}
}
