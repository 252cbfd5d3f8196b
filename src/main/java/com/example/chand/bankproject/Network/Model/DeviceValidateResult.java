/*
 * Answer to the device check, with StatusResult's status and result text only.
 */
package com.example.chand.bankproject.Network.Model;

public class DeviceValidateResult extends StatusResult {
}
