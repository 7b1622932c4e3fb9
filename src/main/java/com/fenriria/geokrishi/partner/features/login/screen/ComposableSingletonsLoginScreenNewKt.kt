package com.fenriria.geokrishi.partner.features.login.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.ui.theme.LightGreen as lightGreen

// Shared composable lambdas used by the login screen.
internal object ComposableSingletonsLoginScreenNewKt {
   // Leading icon of the e-mail field.
   val emailIcon: @Composable () -> Unit = {
      Icon(
         imageVector = Icons.Default.Email,
         contentDescription = "Email icon",
         tint = lightGreen
      )
   }

   // Leading icon of the password field.
   val passwordIcon: @Composable () -> Unit = {
      Icon(
         imageVector = Icons.Default.Lock,
         contentDescription = "password icon",
         tint = lightGreen
      )
   }

   // Content of the login button.
   val loginButtonContent: @Composable RowScope.() -> Unit = {
      HeadingTextCompo(
         stringResource(R.string.login),
         30.sp,
         color = Color.White
      )
   }

   // Spacer item in the login list.
   val spacerItem: @Composable LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(20.dp))
   }
}
