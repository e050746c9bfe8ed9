// Stand-in for the QQ SDK (a service not rebuilt here): only the members this app calls.
package com.tencent.tauth;

public class UiError {
}
