/*
 * Finds tags in a plain source string with a regular expression for each tag type, and reports
 * whether one is present, its text, its index and its name.
 */
package app.hashtag.span;

public interface HashTagMatcher {
    void setSourceString(String sourceText);

    /**
     * 获取标签正则表达式
     */
    String getTagPattern();

    /**
     * 获取标签的类型
     */
    String getTagType();

    /**
     * 文本是否包含要找的HashTag标签
     */
    boolean containsHashTagText();

    /**
     * tag标签在文本中的开始索引
     */
    int indexOfTagText();

    /**
     * 返回匹配的标签字符串
     */
    String findTagText();

    String extractTagName(String tagText);

}
