/*
 * Private lambda with no parameters whose invocation has no effect.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

private val ManageScreenStateNoOp = {}
