/*
 * Exception carrying a message plus an optional code, empty by default.
 */
package com.bravalin.insaitjoyteam.helper.exception

class RequestException(val msg: String, var code:String = "") : Exception(msg)
