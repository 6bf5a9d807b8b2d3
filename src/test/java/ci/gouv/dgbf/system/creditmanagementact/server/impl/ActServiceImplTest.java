/*
 * Exercises the /actes endpoints end to end on a Quarkus test instance through RestAssured,
 * posting JSON and checking status codes and bodies. Request and response bodies use the JSON
 * names (idExercice, natureMouvement, statut, donnees), while filter keys use the Java property
 * names. Acts stay in the service's shared in-memory store across tests, so each test uses its own
 * exercise value to keep its filters from matching acts made elsewhere.
 */
package ci.gouv.dgbf.system.creditmanagementact.server.impl;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.response.ValidatableResponse;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

@QuarkusTest
class ActServiceImplTest {

	@Test
	void createThenGetByIdentifier() {
		String identifier = create("A1","2026");
		post("obtention/par-identifiant",Map.of("identifier",identifier)).statusCode(200)
			.body("code",equalTo("A1")).body("idExercice",equalTo("2026")).body("natureMouvement",equalTo("TRANSFER"))
			.body("statut",equalTo("CREATED")).body("statutChaine",equalTo("Créé")).body("auditWho",equalTo("moi"));
	}

	@ParameterizedTest
	@CsvSource({"annulation,statut,CANCELLED,Annulé","transmission,statut,TRANSMITTED,Transmis","correction,statut,CORRECTED,Corrigé"
		,"rejet,statut,REJECTED,Rejeté","signature,statut,SIGNED,Signé","application,statutAdministration,APPLIED,Appliqué"
		,"refus,statutAdministration,REFUSED,Refusé"})
	void changeStatus(String path,String key,String status,String text) {
		// Each parameter run makes its own act, so the seven runs never see one another's status.
		String identifier = create("B","2027");
		post(path,Map.of("identifier",identifier,"auditWho","lui")).statusCode(200).body("identifier",equalTo(identifier));
		post("obtention/par-identifiant",Map.of("identifier",identifier)).statusCode(200)
			.body(key,equalTo(status)).body(key + "Chaine",equalTo(text)).body("auditWho",equalTo("lui"));
	}

	@Test
	void getManyAndGetOne() {
		create("C3","2028");
		create("C1","2028");
		create("C2","2028");
		// The three 2028 acts sort as C1, C2, C3. Page 1 of size 2 holds only C3, while count
		// still reports all 3.
		post("obtention/plusieurs",Map.of("filter",Map.of("exerciseIdentifier","2028","status","CREATED"),"pageIndex",1,"pageSize",2))
			.statusCode(200).body("count",equalTo(3)).body("donnees",hasSize(1)).body("donnees[0].code",equalTo("C3"));
		// Returns C1, the lowest code, although C3 was created first.
		post("obtention/un",Map.of("filter",Map.of("exerciseIdentifier","2028"))).statusCode(200).body("code",equalTo("C1"));
	}

	@Test
	void updateThenDelete() {
		String identifier = create("D1","2029");
		// The update omits natureMouvement and name, which become null. Status stays CREATED
		// because update does not touch it.
		given().contentType(ContentType.JSON).body(Map.of("identifier",identifier,"code","D2","idExercice","2030")).put("/actes")
			.then().statusCode(200).body("identifier",equalTo(identifier));
		post("obtention/par-identifiant",Map.of("identifier",identifier)).body("code",equalTo("D2")).body("idExercice",equalTo("2030"))
			.body("statut",equalTo("CREATED"));
		given().contentType(ContentType.JSON).body(Map.of("identifier",identifier)).delete("/actes").then().statusCode(200);
		post("obtention/par-identifiant",Map.of("identifier",identifier)).statusCode(404);
	}

	@Test
	void mistakes() {
		// A create without a code fails with 400, and the message names the code.
		post("",Map.of("name","sans code")).statusCode(400).body(containsString("code"));
		post("signature",Map.of()).statusCode(400);
		post("signature",Map.of("identifier","inconnu")).statusCode(404);
		// statut is the JSON name, not the property name status, so the filter key is refused with
		// 400.
		post("obtention/plusieurs",Map.of("filter",Map.of("statut","CREATED"))).statusCode(400).body(containsString("statut"));
		post("obtention/un",Map.of("filter",Map.of("code","aucun"))).statusCode(404);
	}

	@Test
	void openApi() {
		given().get("/q/openapi").then().statusCode(200)
			.body(containsString("Gestion des actes")).body(containsString("CREATION_ACTE")).body(containsString("OBTENTION_PLUSIEURS_ACTE"));
	}

	/**
	 * Creates an act, expects 201 and returns the identifier from the response body.
	 */
	private static String create(String code,String exercise) {
		return post("",Map.of("code",code,"idExercice",exercise,"natureMouvement","TRANSFER","auditWho","moi")).statusCode(201)
			.extract().path("identifier");
	}

	private static ValidatableResponse post(String path,Object body) {
		return given().contentType(ContentType.JSON).body(body).post("/actes/" + path).then();
	}
}
