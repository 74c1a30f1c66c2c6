package dalrivia.yinyue;

/**
 * 配置页中的一条记录（SDMethod 逐条匹配时创建）
 */
public class SBlogListInfo {
}
