package com.cytevo.manager.business.model

/**
 * A play format in the user's profile.
 */
class ProfileFormatItemModel
