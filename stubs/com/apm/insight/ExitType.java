/*
 * Stand-in for the APMPlus crash SDK's exit type (an outside crash reporting service that can't
 * be had here).
 */
package com.apm.insight;

public enum ExitType {
    NONE, EXCEPTION, EXIT
}
