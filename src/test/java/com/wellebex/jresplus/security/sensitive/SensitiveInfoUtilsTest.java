/*
 * Tests SensitiveInfoUtils.getData, which masks @SensitiveInfo fields of an object graph in place,
 * and checks SensitiveFun's masking rules directly. Client carries one field per built-in type,
 * one field under a custom annotation, one unannotated field and a nested list of Clients. Couple
 * holds two distinct Persons that hash alike, and Person also has a list of plain values and a
 * static instance. With mode 1 getData returns the masked bean as JSON text; with mode 0 it
 * returns the same object it was given.
 */
package com.wellebex.jresplus.security.sensitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.jresplus.security.sensitive.SensitiveInfo.SensitiveType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.junit.Test;

public class SensitiveInfoUtilsTest {

    /** A custom rule: an annotation marked with @SensitiveInfo whose method() names the rule. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @SensitiveInfo(type = SensitiveType.NAME, method = "showRightAndSensitiveMiddle(4,3,*)")
    public @interface MaskPhoneMiddle {
    }

    /**
     * Covers each rule source: built-in rules, rules from the properties file, a custom annotation
     * and nested beans.
     */
    public static class Client {
        @SensitiveInfo(type = SensitiveType.NAME)
        public String name;
        @SensitiveInfo(type = SensitiveType.MOBILE_PHONE)
        public String mobile;
        @SensitiveInfo(type = SensitiveType.EMAIL)
        public String email;
        @SensitiveInfo(type = SensitiveType.PASSWORD)
        public String password;
        @SensitiveInfo(type = SensitiveType.ID_CARD)
        public String idCard;
        @SensitiveInfo(type = SensitiveType.ADDRESS)
        public String address;
        /**
         * This rule comes from MaskPhoneMiddle's method(): the right 4 characters are shown and
         * the 3 before them masked, so "13812345678" becomes "1381***5678".
         */
        @MaskPhoneMiddle
        public String contact;
        /**
         * Without an annotation this field must come through unchanged.
         */
        public String remark;
        /**
         * Beans inside this list are masked as well.
         */
        public List<Client> family = new ArrayList<>();
    }

    /** A value object: equal names give equal hash codes. */
    public static class Person {
        /**
         * A static field; the test expects it to stay "nobody" after masking.
         */
        public static final Person NOBODY = new Person("nobody");
        @SensitiveInfo(type = SensitiveType.NAME)
        public String name;
        /**
         * Mixed String, Integer and null values; the list must come back equal to what it was.
         */
        public List<Object> notes = new ArrayList<>(Arrays.asList("note", 42, null));

        Person(String name) {
            this.name = name;
        }

        @Override
        public int hashCode() {
            // Hash code depends on the name alone while equals is not overridden, so Couple's two
            // members hash alike yet are distinct objects; the test expects each to be masked.
            return Objects.hashCode(name);
        }
    }

    public static class Couple {
        /**
         * Two separate Person objects with the same name.
         */
        public Person first = new Person("Alice");
        public Person second = new Person("Alice");
    }

    /**
     * Builds a Client with every field filled; the family list stays empty unless a test adds to
     * it.
     */
    private static Client client(String name) {
        Client c = new Client();
        c.name = name;
        c.mobile = "13812345678";
        c.email = "alice@example.com";
        c.password = "s3cret";
        c.idCard = "110101199003071234";
        c.address = "北京市海淀区中关村大街1号";
        c.contact = "13812345678";
        c.remark = "kept";
        return c;
    }

    @Test
    public void getDataMasksAnnotatedFieldsAndGivesJson() {
        Client c = client("Alice");

        // Mode 1 returns the masked bean as a JSON string, parsed here to read fields by name.
        JSONObject json = JSON.parseObject((String) SensitiveInfoUtils.getData(c, 1));

        // The five-letter name keeps its first letter and the rest becomes four stars; "Carol"
        // below gives "C****" the same way.
        assertEquals("A****", json.getString("name"));
        // The mobile rule keeps the first 3 and last 4 digits and masks the 4 between them.
        assertEquals("138****5678", json.getString("mobile"));
        assertEquals("kept", json.getString("remark"));
        // The passed object is masked as well as the JSON made from it.
        assertEquals("A****", c.name); // masked in place too
    }

    @Test
    public void eachRuleSourceMasksItsField() {
        Client c = client("Bob");
        c.family.add(client("Carol"));

        // Mode 0 returns the very object passed in, masked in place.
        assertSame(c, SensitiveInfoUtils.getData(c, 0));

        // built-in rules of SensitiveInfoBasic
        assertEquals("a****@example.com", c.email);
        // A six-character password becomes six stars.
        assertEquals("******", c.password);
        // rules from conf/sensitive.properties replace the built-in ones
        assertEquals("showLeftAndRight(6,4,*)", SensitiveInfoUtils.conf().get("ID_CARD"));
        // With showLeftAndRight(6,4,*), the 18-character ID keeps 6 on the left and 4 on the
        // right, and the 8 between them are masked.
        assertEquals("110101********1234", c.idCard);
        // The 13-character address keeps its first 6 characters and the other 7 become stars.
        assertEquals("北京市海淀区*******", c.address);
        // method() of a @SensitiveInfo-marked annotation
        assertEquals("1381***5678", c.contact);
        // beans inside a collection are walked too
        assertEquals("C****", c.family.get(0).name);
    }

    @Test
    public void equalBeansListsOfValuesAndStaticsAreHandled() {
        Couple c = new Couple();

        assertSame(c, SensitiveInfoUtils.getData(c, 0));

        // Both names are masked though the two Persons hash alike.
        assertEquals("A****", c.first.name);
        assertEquals("A****", c.second.name);
        // The values in the list are not touched.
        assertEquals(Arrays.asList("note", 42, null), c.second.notes);
        // The static instance's name is left as it was.
        assertEquals("nobody", Person.NOBODY.name);
    }

    @Test
    public void eachSensitiveFunRule() {
        // Every rule is run on the same eight characters, so each expected string shows which
        // positions that rule keeps.
        String s = "abcdefgh";
        assertEquals("a*******", SensitiveFun.showLeft(1, s, "*"));
        assertEquals("*****fgh", SensitiveFun.showRight(3, s, "*"));
        assertEquals("ab****gh", SensitiveFun.showLeftAndRight(2, 2, s, "*"));
        assertEquals("**cdefgh", SensitiveFun.showSensitiveLeft(2, s, "*"));
        assertEquals("abcd****", SensitiveFun.showSensitiveRight(4, s, "*"));
        assertEquals("**cde***", SensitiveFun.showSensitiveLeftAndSensitiveRight(2, 3, s, "*"));
        // For these arguments this rule gives the same result as the one above it.
        assertEquals("**cde***", SensitiveFun.showSensitiveLeftAndMiddle(2, 3, s, "*"));
        assertEquals("ab***fgh", SensitiveFun.showLeftAndSensitiveMiddle(2, 3, s, "*"));
        assertEquals("abc***gh", SensitiveFun.showRightAndSensitiveMiddle(2, 3, s, "*"));
        // masks the last 2 and shows the 3 before them: the shown part is "def", not "cde"
        assertEquals("***def**", SensitiveFun.showSensitiveRightAndMiddle(2, 3, s, "*"));
        // A blank input gives an empty string, not a masked one.
        assertEquals("", SensitiveFun.showLeft(1, "  ", "*"));
    }
}
