package app.core;

/**
 * Event parameter stored under the key unit_id.
 */
public class UnitIdParam extends EventParam {

	public UnitIdParam(String id) {
		super("unit_id", id);
	}

}
