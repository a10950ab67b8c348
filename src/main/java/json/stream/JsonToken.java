package json.stream;

/**
 * Lexical token types of JSON stream.
 */
public enum JsonToken {

    /** 数组的开始 */
    BEGIN_ARRAY,

    /** 数组的结束 */
    END_ARRAY,

    /** 对象的开始 */
    BEGIN_OBJECT,

    /** 对象的结束 */
    END_OBJECT,

    /** 对象中的属性名 */
    NAME,

    /** 字符串类型 */
    STRING,

    /** 数字类型 */
    NUMBER,

    /** 布尔类型 */
    BOOLEAN,

    /** 空类型 */
    NULL,

    /** 文档的结尾标志 */
    END_DOCUMENT

}
