package com.dorderix.mayamovil.interfaces;

import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.utils.DebugUtils;

/**
 * Callbacks interface to receive {@link ResponseBean} object parsed by a caller.
 */
@FunctionalInterface
public interface Callbacks {

    /**
     * Handle response once bean has been parsed.
     * This is the only abstract method from this class.
     * <i>Marked with {@link FunctionalInterface} so this interface can
     * be implemented with a lambda expression.</i>
     *
     * @param responseBean parsed object
     */
    void onBeanParsed(ResponseBean responseBean);

    /**
     * General error handler for caller.
     *
     * @param message text returned with error
     */
    default void onError(String message) {
        // The default only logs the message, so callers that must show or recover from failures
        // need to override this.
        DebugUtils.log(message);
    }

}
