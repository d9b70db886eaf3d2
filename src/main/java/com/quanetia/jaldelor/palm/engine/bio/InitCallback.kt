package com.quanetia.jaldelor.palm.engine.bio

/**
 * The failure code is either the service's own code or an ERROR_ constant, possibly offset.
 */
interface InitCallback {

    /**
     * init success, ready for work
     */
    public fun onSuccess()

    /**
     * init failed
     * @param code error code
     */
    public fun onFailed(code: Int)
}
