/*
 * Fixed masking rules for common kinds of personal and financial data. Each method returns "" for
 * a blank value and otherwise calls one SensitiveFun method with "*" as the mask. Most pass
 * constant counts; email derives its right count from the position of "@".
 * SensitiveInfoUtils.replace uses these rules as the default for each annotation type when the
 * configuration file names no custom method for that type.
 */
package com.wellebex.jresplus.security.sensitive;

import org.apache.commons.lang3.StringUtils;

/**
 * 敏感信息处理方法类
 */
public class SensitiveInfoBasic {

	/**
	 * 真实姓名处理，保留姓
	 * @param fullName 真实姓名
	 * @return 处理好的姓名
	 */
	public static String Name(String fullName) {
		if(StringUtils.isBlank(fullName)){
			return "";
		}
         // Keeps one leading character, e.g. "Alice" becomes "A****".
         return SensitiveFun.showLeft(1, fullName, "*");
	}

	/**
	 * 身份证号码处理，保留末尾4位
	 * @param id 身份证号码
	 * @return 脱敏后的身份证号码
	 */
	public static String idCardNum(String id) {
		if(StringUtils.isBlank(id)){
			return "";
		}
		// Keeps the last four characters, so an 18-character number becomes 14 asterisks followed
		// by its last four; a value of four characters or fewer comes back unchanged.
		return SensitiveFun.showRight(4, id, "*");
	}

	/**
	 * 固定电话，保留末尾4位
	 * @param num
	 * @return
	 */
	public static String fixedPhone(String num) {
		if(StringUtils.isBlank(num)){
			return "";
		}
		return SensitiveFun.showRight(4, num, "*");
	}

	/**
	 * 手机号码,保留前三位和末尾四位
	 * @param num
	 * @return
	 */
	public static String mobilePhone(String num) {
		if(StringUtils.isBlank(num)){
			return "";
		}
		// Keeps three leading and four trailing characters, so "13812345678" becomes
		// "138****5678". A value of seven characters or fewer is returned unmasked, because
		// showLeftAndRight returns the input when the kept counts reach its length.
		return SensitiveFun.showLeftAndRight(3, 4, num, "*");
	}

	/**
	 * 地址脱敏方法，隐藏末尾4位
	 * @param address 地址
	 * @param sensiSize 地址敏感等级（未使用，固定隐藏4位）
	 * @return 脱敏后字符串
	 */
	public static String address(String address, int sensiSize) {
		if(StringUtils.isBlank(address)){
			return "";
		}
		int addressSize = 4;
		// The last four characters are masked, so an address of four characters or fewer becomes
		// all asterisks.
		return SensitiveFun.showSensitiveRight(addressSize, address, "*");
	}

	/**
	 * 邮箱信息处理，保留第一位字符和@及之后部分
	 * @param email
	 * @return
	 */
	public static String email(String email) {
		if(StringUtils.isBlank(email)){
			return "";
		}
		int index = StringUtils.indexOf(email, "@");
		if (index <= 1)
			return email;
		else
			return SensitiveFun.showLeftAndRight(1, email.length() - index, email, "*");
	}

	/**
     * 银行卡号，保留前6位和末尾四位
     * @param cardNum 银行卡号
     * @return 脱敏后银行卡号
     */
    public static String bankCard(String cardNum){
    	if(StringUtils.isBlank(cardNum)){
			return "";
		}
        // Keeps six leading and four trailing characters; a card number of ten characters or fewer
        // is returned unmasked.
        return SensitiveFun.showLeftAndRight(6, 4, cardNum, "*");
    }
    
    /**
     * 密钥，保留前两位
     * @param valueStr
     * @return
     */
    public static String secretKey(String valueStr){
    	if(StringUtils.isBlank(valueStr)){
			return "";
		}
    	return SensitiveFun.showLeft(2, valueStr, "*");
    }
    
    /**
     * 密码保、登录密码，全部隐藏
     * @param valueStr
     * @return
     */
    public static String passWord(String valueStr){
    	if(StringUtils.isBlank(valueStr)){
			return "";
		}
    	// A count of 0 masks every character, so only the length stays visible, e.g. "abc123"
    	// becomes "******".
    	return SensitiveFun.showLeft(0, valueStr, "*");
    }
    
    /**
     * 用户名、用户账户，保留前两位，其余均用*隐藏
     * @param valueStr
     * @return
     */
    public static String account(String valueStr){
    	if(StringUtils.isBlank(valueStr)){
			return "";
		}
    	return SensitiveFun.showLeft(2, valueStr, "*");
    }
    
    /**
     * 密码问题，保留第一位，其余均用*隐藏
     * @param valueStr
     * @return
     */
    public static String passwordQuestion(String valueStr){
    	if(StringUtils.isBlank(valueStr)){
			return "";
		}
    	return SensitiveFun.showLeft(1, valueStr, "*");
    }
    
    /** 
     * 亲友姓名，保留第一位，其余均用*隐藏 
     * @param valueStr 
     * @return 
     */  
    public static String familyName(String valueStr){  
        if(StringUtils.isBlank(valueStr)){  
            return "";  
        }  
        return SensitiveFun.showLeft(1, valueStr, "*");  
    } 
    
    /**
     * 密码答案、密码存档答案，保留第一位，其余均用*隐藏 
     * @param valueStr
     * @return
     */
    public static Object passWordAnswer(String valueStr) {
    	// The return type is Object, but every path returns a String; the caller stores the result
    	// with Field.set.
    	if(StringUtils.isBlank(valueStr)){
			return "";
		}
    	return SensitiveFun.showLeft(1, valueStr, "*");
	}
    
    /** 
     * 亲友电话，保留前三位和末尾四位，其余均用*隐藏 
     * @param valueStr 
     * @return 
     */  
    public static String familyPhone(String valueStr){  
        if(StringUtils.isBlank(valueStr)){  
            return "";  
        }  
        return SensitiveFun.showLeftAndRight(3, 4, valueStr, "*");  
    }
    
    /** 
     * 交易金额，保留前两位，其余均用*隐藏 
     * @param valueStr 
     * @return 
     */ 
    public static String tradeAmount(String valueStr){
    	if(StringUtils.isBlank(valueStr)){  
            return "";  
        }
    	return SensitiveFun.showLeft(2, valueStr, "*");  
    }
    
    /** 
     * 账户余额，保留第一位，其余均用*隐藏 
     * @param valueStr 
     * @return 
     */ 
    public static String accountBalance(String valueStr){
    	if(StringUtils.isBlank(valueStr)){  
            return "";  
        }
    	return SensitiveFun.showLeft(1, valueStr, "*");  
    }
    
    /** 
     * 交易对象，保留第一位，其余均用*隐藏 
     * @param valueStr 
     * @return 
     */ 
    public static String tradeObject(String valueStr){
    	if(StringUtils.isBlank(valueStr)){  
            return "";  
        }
    	return SensitiveFun.showLeft(1, valueStr, "*");  
    }
}
