/*
 * Stand-in for the Qiyu customer-service SDK's input panel settings (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api.customization.input;

public class InputPanelOptions {
}
