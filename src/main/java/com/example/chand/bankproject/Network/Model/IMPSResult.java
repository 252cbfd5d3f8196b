/*
 * Answer to an IMPS transfer, with StatusResult's status and result only.
 */
package com.example.chand.bankproject.Network.Model;

public class IMPSResult extends StatusResult {
}
