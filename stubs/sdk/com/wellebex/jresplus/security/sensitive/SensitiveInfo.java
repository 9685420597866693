/**
 * Stand-in for the @SensitiveInfo annotation of the vendored jresplus-security library. On a String
 * field, type() picks the masking rule SensitiveInfoUtils applies (a conf/sensitive.properties entry
 * named after the type, else SensitiveInfoBasic). On an annotation type, it marks that annotation
 * as a custom rule whose method() is a SensitiveFun spec such as "showLeft(1,*)".
 */
package com.wellebex.jresplus.security.sensitive;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
public @interface SensitiveInfo {

    SensitiveType type();

    String method() default "";

    enum SensitiveType {
        NAME, ID_CARD, FIXED_PHONE, MOBILE_PHONE, ADDRESS, EMAIL, BANK_CARD, SECRET_KEY, PASSWORD,
        ACCOUNT, PASSWORD_QUESTION, PASSWORD_ANSWER, FAMILY_NAME, FAMILY_PHONE, TRADE_AMOUNT,
        ACCOUNT_BALANCE, TRADE_OBJECT
    }
}
