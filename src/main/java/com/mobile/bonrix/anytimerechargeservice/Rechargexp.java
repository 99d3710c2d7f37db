/*
 * An Application subclass that adds no state or behaviour of its own.
 */
package com.mobile.bonrix.anytimerechargeservice;

import android.app.Application;

public class Rechargexp extends Application {
}
