package com.beldavio.home.entity.response

/** The IM login info the home tab fetches: the same class as the main module's LoginDTO. */
typealias LoginDTO = com.beldavio.main.entity.response.LoginDTO
