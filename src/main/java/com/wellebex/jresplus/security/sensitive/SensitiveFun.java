/*
 * Masks strings for display by keeping some characters and padding the rest with a mask string,
 * built from Commons Lang left, right, mid and pad calls. Each masking method returns "" for a
 * blank input (null, empty or whitespace only) and clamps negative counts to zero through
 * notNegative. Otherwise it returns a string as long as the input. The two-count methods fall back
 * to a one-count method when the two counts together reach the input's length. SensitiveInfoBasic
 * calls these methods with fixed counts, and SensitiveInfoUtils.custom invokes them by name from
 * configuration strings.
 */
package com.wellebex.jresplus.security.sensitive;

import org.apache.commons.lang3.StringUtils;

/**
 * 脱敏方法
 */
public class SensitiveFun {
	
     /**
      * 从右边截取右边的字符串后，左边如果字符串小于截取的字符串则使用mask字符串填充, 右边截取的字符串以mask字符截取左右边相减的长度
      * @param zoneIndex需要截取的字符数
      * @param input被截取或填充的字符串
      * @param mask 填充字串
      * @return 截取后字符串
      */
     public static String showRight(final int zoneIndex ,final String input ,final String mask ){
 		if(StringUtils.isBlank(input)){
			return "";
		}
   
         //截取后的字符串
         final int zoneIndexRight = notNegative(zoneIndex);
         int inputLength = StringUtils.length(input);
         // Keeps the last zoneIndex characters and left-pads with mask back to the full length,
         // e.g. 4 and "13812345678" give "*******5678"; a count at or above the length returns the
         // input unchanged, and 0 masks every character.
         return StringUtils.leftPad(StringUtils.right(input, zoneIndexRight), inputLength,mask);
     }
     
     public static String showSensitiveRight(final int zoneIndex ,final String input ,final String mask){
    	 if(StringUtils.isBlank(input)){
 			return "";
 		}

         int inputLength = StringUtils.length(input);
		// Masks the last zoneIndex characters: 4 and "abcdefgh" keep left(input, 4) = "abcd",
		// which pads to "abcd****". A count past the length gives left a negative length, so it
		// returns "" and the whole result is mask.
		return StringUtils.rightPad(StringUtils.left(input, inputLength - notNegative(zoneIndex)), inputLength,mask);
     }
     
     public static String showSensitiveLeft(final int zoneIndex ,final String input ,final String mask ){
    	 if(StringUtils.isBlank(input)){
  			return "";
  		  }
         
		 int inputLength = StringUtils.length(input);
         // Mirror of showSensitiveRight that masks the first zoneIndex characters: 2 and "abcdef"
         // keep right(input, 4) = "cdef" and give "**cdef".
         return StringUtils.leftPad(StringUtils.right(input, inputLength-notNegative(zoneIndex)), inputLength,mask);
     }
     
     
     /**
      * 从左边截取左边的字符串后，右边如果字符串小于截取的字符串则使用mask字符串填充, 左边截取的字符串以mask字符截取左右边相减的长度
      * @param zoneIndex需要截取的字符数
      * @param input被截取或填充的字符串
      * @param mask 填充字串
      * @return 截取后字符串
      */
     public static String showLeft(final int zoneIndex ,final String input ,final String mask  ){
    	 if(StringUtils.isBlank(input)){
 			return "";
 		 }
         
         final int zoneIndexLeft = notNegative(zoneIndex);
         // Keeps the first zoneIndex characters and right-pads with mask, e.g. 1 and "Alice" give
         // "A****"; 0 masks the whole string.
         String newInput = StringUtils.left(input, zoneIndexLeft);
         int strSize = StringUtils.length(input);
         newInput = StringUtils.rightPad(newInput, strSize, mask);
       	 return newInput;
     }
     
    /**
     * 保留左边和右边指定位数，中间用mask填充
     * 
     * @param zoneIndexRight
     * @param zoneIndexLeft
     * @param input
     * @param mask
     * @return 左右两边保留，中间mask
     */
     public static String showLeftAndRight(final int zoneIndexLeft ,final int zoneIndexRight ,final String input ,final String mask){
    	 if(StringUtils.isBlank(input)){
 			return "";
 		 }
         
         final int zoneIndexRightPosition = notNegative(zoneIndexRight);
         final int zoneIndexLeftPosition = notNegative(zoneIndexLeft);
         int strSize = StringUtils.length(input);
         // 保留位数不小于长度时原样返回
         if (zoneIndexLeftPosition + zoneIndexRightPosition >= strSize) {
        	 return input;
         }
         
         final String left = StringUtils.left(input,zoneIndexLeftPosition);
         
         // strSize becomes the start of the kept right part: for 3, 4 and "13812345678", strSize
         // is 7, "138" is padded to "138****", and mid from index 7 appends "5678".
         strSize = strSize - zoneIndexRightPosition;
         
         return StringUtils.rightPad(left, strSize, mask).concat(StringUtils.mid(input, strSize, StringUtils.length(input)));
     }
     
     public static String showSensitiveLeftAndSensitiveRight(final int zoneIndexLeft ,final int zoneIndexRight ,final String input ,final String mask){
    	 if(StringUtils.isBlank(input)){
    		 return "";
    	 }
    	 final int left=notNegative(zoneIndexLeft);
    	 final int right=notNegative(zoneIndexRight);
    	 // When the two masked ends overlap or meet, showSensitiveLeft with the full length masks
    	 // every character.
    	 if(left+right>=input.length()){
    		  return showSensitiveLeft(input.length(), input, mask);
    	 }
    	 String lStr=StringUtils.rightPad("", left, mask);
    	 // Masks left characters at the start and right characters at the end and keeps the
    	 // middle: 2, 2 and "abcdefg" give "**" + "cde" + "**".
    	 String cStr=StringUtils.mid(input, left, input.length()-right-left);
    	 String rStr=StringUtils.rightPad("", right, mask);
    	 return lStr.concat(cStr).concat(rStr);
     }
     
     public static String showSensitiveLeftAndMiddle(final int zoneIndexLeft ,final int zoneIndexRight ,final String input ,final String mask){
    	 if(StringUtils.isBlank(input)){
    		 return "";
    	 }
    	 final int left=notNegative(zoneIndexLeft);
    	 final int right=notNegative(zoneIndexRight);
    	 // Here zoneIndexRight counts the visible characters after the masked prefix, and
    	 // everything after them is masked. For 2, 3 and "abcdefgh" the result is "**" + "cde" +
    	 // "***". When the counts reach the length, only the first left characters are masked, via
    	 // showSensitiveLeft.
    	 if(left+right>=input.length()){
    		  return showSensitiveLeft(left, input, mask);
    	 }
    	 String lStr=StringUtils.rightPad("", left, mask);
    	 String cStr=StringUtils.mid(input, left, right);
    	 String rStr=StringUtils.rightPad("", input.length()-right-left, mask);
    	 return lStr.concat(cStr).concat(rStr);
}
     
     public static String showLeftAndSensitiveMiddle(final int zoneIndexLeft ,final int zoneIndexRight ,final String input ,final String mask){
    	 if(StringUtils.isBlank(input)){
    		 return "";
    	 }
    	 final int left=notNegative(zoneIndexLeft);
    	 final int right=notNegative(zoneIndexRight);
    	 // Keeps left leading characters, masks the next right characters and keeps the remaining
    	 // tail: 2, 3 and "abcdefgh" give "ab***fgh". When the counts reach the length, showLeft
    	 // keeps only the first left characters.
    	 if(left+right>=input.length()){
    		  return showLeft(left, input, mask);
    	 }
    	 String lStr=StringUtils.left(input, left);
    	 String cStr=StringUtils.rightPad("", right, mask);
    	 String rStr=StringUtils.right(input, input.length()-left-right);
    	 return lStr.concat(cStr).concat(rStr);
     }     
     
     public static String showSensitiveRightAndMiddle(final int zoneIndexLeft ,final int zoneIndexRight ,final String input ,final String mask){
    	 if(StringUtils.isBlank(input)){
    		 return "";
    	 }
    	 final int left=notNegative(zoneIndexLeft);
    	 final int right=notNegative(zoneIndexRight);
    	 // Masks the last left characters, shows a block of right characters before them and masks
    	 // everything earlier: 2, 3 and "abcdefgh" give "***" + "def" + "**". When the counts
    	 // reach the length, showSensitiveRight masks the last left characters.
    	 if(left+right>=input.length()){
    		  return showSensitiveRight(left, input, mask);
    	 }
    	 String lStr=StringUtils.rightPad("", input.length()-right-left, mask);
    	 String cStr=StringUtils.mid(input, input.length()-right-left, right);
    	 String rStr=StringUtils.rightPad("", left, mask);
    	 return lStr.concat(cStr).concat(rStr);
     }
     
     public static String showRightAndSensitiveMiddle(final int zoneIndexLeft ,final int zoneIndexRight ,final String input ,final String mask){
    	 if(StringUtils.isBlank(input)){
    		 return "";
    	 }
    	 final int left=notNegative(zoneIndexLeft);
    	 final int right=notNegative(zoneIndexRight);
    	 // Keeps the last left characters, masks right characters before them and keeps the
    	 // leading rest: 2, 3 and "abcdefgh" give "abc***gh". When the counts reach the length,
    	 // showRight keeps the last left characters.
    	 if(left+right>=input.length()){
    		  return showRight(left, input, mask);
    	 }
    	 String lStr=StringUtils.left(input, input.length()-left-right);
    	 String cStr=StringUtils.rightPad("", right, mask);
    	 String rStr=StringUtils.right(input, left);
    	 return lStr.concat(cStr).concat(rStr);
     }   
         
     /**
      * Clamps a negative count to 0, so every masking method treats a negative count exactly like
      * a count of 0.
      */
     public static int notNegative(final int i) {
         return (i < 0) ? 0 : i;
     }

}
