/*
 * Answer to creating a user, with StatusResult's status and result text only.
 */
package com.example.chand.bankproject.Network.Model;

public class CreateUserResult extends StatusResult {
}
