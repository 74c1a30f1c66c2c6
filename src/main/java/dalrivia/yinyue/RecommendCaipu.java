package dalrivia.yinyue;

/**
 * Recipe entry whose fields are public and filled directly.
 */
public class RecommendCaipu extends BaseEntity {

	public int id;

	/** 菜谱名称 */
	public String caipuName;

	/** 菜谱code */
	public String caipuCode;

	/** 图片地址 */
	public String imgUrl;

	/** 健康素质说明 */
	public String healthStr;

	/** 收藏数 */
	public int favoriteCount;

	/** 浏览数 */
	public int viewCount;

}
