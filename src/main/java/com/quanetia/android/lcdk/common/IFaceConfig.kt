/*
 * Mutable face settings: a dual liveness switch, a liveness threshold and a minimum face
 * threshold.
 */
package com.quanetia.android.lcdk.common

interface IFaceConfig {
    var enableDualLiveness: Boolean
    var livenessThreshold: Float
    var faceMinThreshold: Int
}
