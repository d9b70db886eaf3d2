/*
 * Holds one 1:N identification result, the matched user id and score, printed by toString.
 */
package com.quanetia.jaldelor.palm.engine.bio

class IdentifyInfo(
    var userPin: String? = null  //user id
    , var score: Int = 0 //Identify score
)
{
    override fun toString(): String {
        return "IdentifyInfo{" +
                "userPin='" + userPin + '\'' +
                ", score=" + score +
                '}'
    }
}
