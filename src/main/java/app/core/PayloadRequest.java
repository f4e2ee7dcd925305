/*
 * A request of type 1 that carries a Payload; the result of payload.build is merged into the
 * bundle after the base request's fields.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public class PayloadRequest extends BaseRequest {
    public Payload payload;
    @Override
    public int getType() {
        return 1;
    }
    @Override
    public void toBundle(Bundle target) {
        super.toBundle(target);
        target.putAll(payload.build(target));
    }
    
    /**
     * Checks run in a fixed order: payload present and state ready, then the optional validator,
     * then payload.checkArgs. The first failure returns false.
     */
    @Override
    final boolean validate(Context context, State state, RequestValidator validator) {
        if (payload == null || state == null || !state.isReady()) {
            return false;
        }
        if (validator != null && !validator.validate(context, state, payload)) {
            return false;
        }
        return payload.checkArgs();
    }
}
