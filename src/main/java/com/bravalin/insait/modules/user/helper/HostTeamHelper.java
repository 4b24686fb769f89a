/*
 * Declares an empty public helper class with no fields or methods.
 */
package com.bravalin.insait.modules.user.helper;

public class HostTeamHelper {
}
