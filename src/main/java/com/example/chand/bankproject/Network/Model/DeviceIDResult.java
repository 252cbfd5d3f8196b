package com.example.chand.bankproject.Network.Model;

/**
 * The answer of the device-id check. No screen reads it yet.
 */
public class DeviceIDResult {
}
