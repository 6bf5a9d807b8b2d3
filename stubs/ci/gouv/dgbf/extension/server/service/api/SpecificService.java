// Stands in for the extension library's class of the same name.
package ci.gouv.dgbf.extension.server.service.api;

public interface SpecificService {

}
