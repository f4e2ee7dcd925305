/*
 * A request of type 1 that carries Params; the result of params.build is merged into the bundle
 * after the base request's fields.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public class DataRequest extends BaseRequest {
    
    public Params params;
    
    @Override
    public int getType() {
        return 1;
    }
    @Override
    public void toBundle(Bundle target) {
        super.toBundle(target);
        target.putAll(params.build(target));
    }
    
    /**
     * Checks run in a fixed order: params present and state ready, then the optional validator,
     * then params.checkArgs. The first failure returns false.
     */
    @Override
    final boolean validate(Context context, State state, RequestValidator validator) {
        if (params == null || state == null || !state.isReady()) {
            return false;
        }
        if (validator != null && !validator.validate(context, state, params)) {
            return false;
        }
        return params.checkArgs();
    }
}
