package com.garmeza.app.login;

/**
 * Phone binding after a third-party login without a bound phone; the screen is ActivityBindPhone.
 */
public class YmLoginHasPhone extends ActivityBindPhone {
}
