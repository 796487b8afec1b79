package com.cytevo.manager.business.model

/**
 * Counts of the active alerts whose higher and lower thresholds have been reached.
 */
class ActiveAlert {
    var higherThresholdCount: Int = 0
    var lowerThresholdCount: Int = 0
}
