/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.searchbox.unitedscheme;

/** One mini-app call, as the engine hands it on. */
public class UnitedSchemeEntity {
}
