// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse
import com.fenriria.geokrishi.partner.features.login.model.LoginRequestDto
import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.frameworks.DefaultResponse

class LoginData(
    val users: MutableList<User> = mutableListOf(),
    var helpDesk: HelpDeskNumberResponse = HelpDeskNumberResponse(emptyList(), null)
) {
    class User(val username: String, val password: String, val palika: LoginResponse.Palika)
}

/** Log in checks the stored user's password and hands out a token; the help desk numbers. */
class LoginApi(server: ApiServer) : Api<LoginData>(server, "login", LoginData::class.java, ::LoginData) {
    override fun routes() {
        server.post("api/login/", open = true) { call ->
            val request = call.body(LoginRequestDto::class.java)
            val user = data.users.firstOrNull { it.username == request.username }
            if (user == null || user.password != request.password || request.registrationId.isBlank())
                Reply.error(400, "Invalid user name or password")
            else Reply.ok(
                DefaultResponse(
                    "Logged in",
                    LoginResponse(accessToken = server.newToken(user.username), palika = user.palika, tokenType = "Bearer")
                )
            )
        }
        server.get("api/help-desk/", open = true) { Reply.ok(data.helpDesk) }
    }
}
