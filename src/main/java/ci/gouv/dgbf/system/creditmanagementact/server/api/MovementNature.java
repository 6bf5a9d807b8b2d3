/*
 * Names the three movement natures an act can record.
 */
package ci.gouv.dgbf.system.creditmanagementact.server.api;

public enum MovementNature {
	INCREASE,DECREASE,TRANSFER
}
