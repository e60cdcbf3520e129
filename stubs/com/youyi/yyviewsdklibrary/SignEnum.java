/* Stand-in for the maker's yyviewsdklibrary SignEnum, which no registry serves: the signing keys
 * that YYSDK.isRightSign checks against. */
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    keyi
}
