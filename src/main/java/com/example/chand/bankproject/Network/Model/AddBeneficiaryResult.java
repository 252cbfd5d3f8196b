/*
 * Answer to adding a beneficiary, carrying only StatusResult's status and result text.
 */
package com.example.chand.bankproject.Network.Model;

public class AddBeneficiaryResult extends StatusResult {
}
