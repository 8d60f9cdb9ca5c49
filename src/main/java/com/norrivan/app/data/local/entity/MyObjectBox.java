/*
 * Describes the stored schema of thirteen entity types to ObjectBox and returns a store builder
 * that knows them. builder() first calls getModel(), which runs one buildEntity method per type
 * against a shared ModelBuilder and serializes the result to bytes. It then registers each type's
 * metadata instance, the __INSTANCE of its underscore-suffixed class, so the store can map Java
 * objects onto that model. Every entity, property and index is named by a small numeric id paired
 * with a long uid. The last-used ids recorded at the top of getModel must match the highest ids
 * declared in the entity methods below.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

  /**
   * Returns a builder that has not been opened; callers still set options and call build(). The
   * byte model and the registered metadata cover the same thirteen types, so adding or removing a
   * type means editing both this method and getModel.
   */
  public static BoxStoreBuilder builder() {
    // getModel runs first, so the whole schema is serialized before any metadata instance is
    // registered on the builder.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(Category_.__INSTANCE);
    builder.entity(CustomGroup_.__INSTANCE);
    builder.entity(DownloadEntity_.__INSTANCE);
    builder.entity(EPGProgram_.__INSTANCE);
    builder.entity(Episode_.__INSTANCE);
    builder.entity(GroupMembership_.__INSTANCE);
    builder.entity(LiveStream_.__INSTANCE);
    builder.entity(Movie_.__INSTANCE);
    builder.entity(PlaybackHistory_.__INSTANCE);
    builder.entity(Season_.__INSTANCE);
    builder.entity(Series_.__INSTANCE);
    builder.entity(TrendingCache_.__INSTANCE);
    builder.entity(XtreamAccount_.__INSTANCE);
    return builder;
  }

  /**
   * Builds the schema as one byte array. The three last*Id calls come first and record the highest
   * entity, index and relation ids in use. Each is an id/uid pair that must equal the pair used
   * where that id is declared, so that new items are given ids above these instead of reusing ones
   * no item holds.
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Entity 13 is TrendingCache, which uses the same uid in buildEntityTrendingCache; ids 1 to 13
    // are each held by exactly one entity, so a new entity would take 14.
    modelBuilder.lastEntityId(13, 3274072605128296060L);
    // Index 25 is the hashed downloadId index of DownloadEntity. Index ids 5, 7, 10 and 24 are
    // held by no property here, yet a new index must still take 26 or higher.
    modelBuilder.lastIndexId(25, 8084169191951253757L);
    // Records relation id 1 as the last one. None of the entities below declares a standalone
    // relation; their links to Season and Category are Relation-typed properties with their own
    // index ids.
    modelBuilder.lastRelationId(1, 476970813737427691L);
    buildEntityCategory(modelBuilder);
    buildEntityCustomGroup(modelBuilder);
    buildEntityDownloadEntity(modelBuilder);
    buildEntityEPGProgram(modelBuilder);
    buildEntityEpisode(modelBuilder);
    buildEntityGroupMembership(modelBuilder);
    buildEntityLiveStream(modelBuilder);
    buildEntityMovie(modelBuilder);
    buildEntityPlaybackHistory(modelBuilder);
    buildEntitySeason(modelBuilder);
    buildEntitySeries(modelBuilder);
    buildEntityTrendingCache(modelBuilder);
    buildEntityXtreamAccount(modelBuilder);
    return modelBuilder.build();
  }

  /**
   * Category is the target of the category links on LiveStream, Movie and Series. Its id carries
   * only the plain ID flag, so a put with id 0 gets a store-issued id, while categoryId is a
   * separate string key.
   */
  private static void buildEntityCategory(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Category");
    // lastPropertyId 10 matches order, the highest of the ids 1 to 10, which are all used here.
    entityBuilder.id(1, 6156317529766012018L).lastPropertyId(10, 3835097372787526024L);
    entityBuilder.property("id", PropertyType.Long).id(1, 6025522057491992054L)
        .flags(PropertyFlags.ID);
    // INDEX_HASH indexes a hash of the string instead of the full value, which keeps the index
    // small for equality lookups on categoryId.
    entityBuilder.property("categoryId", PropertyType.String).id(2, 2859884356742179064L)
        .flags(PropertyFlags.INDEX_HASH).indexId(1, 2549496034339657684L);
    entityBuilder.property("categoryName", PropertyType.String).id(3, 4890079516486812853L);
    entityBuilder.property("parentId", PropertyType.Int).id(4, 7346341981849448043L);
    entityBuilder.property("type", PropertyType.String).id(5, 1125725787732608911L);
    entityBuilder.property("isVirtual", PropertyType.Bool).id(6, 645126206404978399L);
    entityBuilder.property("isPinned", PropertyType.Bool).id(7, 4767314692590413459L);
    entityBuilder.property("isHidden", PropertyType.Bool).id(8, 5468512033989665609L);
    entityBuilder.property("isLocked", PropertyType.Bool).id(9, 9218140697175522891L);
    entityBuilder.property("order", PropertyType.Int).id(10, 3835097372787526024L);
    entityBuilder.entityDone();
  }

  /**
   * Property ids 3 and 4 are not used, but lastPropertyId stays at 6 (groupType), so a new
   * CustomGroup field must take id 7 or above.
   */
  private static void buildEntityCustomGroup(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CustomGroup");
    entityBuilder.id(10, 5312987089823156697L).lastPropertyId(6, 9111803085896655385L);
    entityBuilder.property("id", PropertyType.Long).id(1, 4573137625548936973L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("name", PropertyType.String).id(2, 5985862922856939422L);
    entityBuilder.property("groupOrder", PropertyType.Int).id(5, 6653313596710561818L);
    entityBuilder.property("groupType", PropertyType.String).id(6, 9111803085896655385L);
    entityBuilder.entityDone();
  }

  /**
   * The id property is named objectBoxId, which leaves downloadId free as a string key with its
   * own hashed index. Property ids are 1 and 3 to 25: id 2 is unused and 25, the last, is held by
   * downloadId even though it is declared second.
   */
  private static void buildEntityDownloadEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadEntity");
    entityBuilder.id(12, 570403733061803585L).lastPropertyId(25, 4652205212483986113L);
    entityBuilder.property("objectBoxId", PropertyType.Long).id(1, 3951814623519536026L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("downloadId", PropertyType.String).id(25, 4652205212483986113L)
        .flags(PropertyFlags.INDEX_HASH).indexId(25, 8084169191951253757L);
    entityBuilder.property("providerId", PropertyType.Long).id(3, 6077227682932209177L);
    entityBuilder.property("contentType", PropertyType.String).id(4, 1752332203458086910L);
    entityBuilder.property("contentId", PropertyType.Long).id(5, 4937141065573492204L);
    entityBuilder.property("contentName", PropertyType.String).id(6, 8969999252942287628L);
    entityBuilder.property("streamUrl", PropertyType.String).id(7, 834525031341998339L);
    entityBuilder.property("sourceStreamUrl", PropertyType.String).id(8, 760142147952601600L);
    // NON_PRIMITIVE_TYPE marks a boxed Java field such as Long or Integer, so null is a legal
    // value. sourceStreamId, totalBytes, completedAt, seriesId, seasonNumber and episodeNumber may
    // be absent, while unflagged numbers such as bytesWritten and retryCount are primitives that
    // read as 0 when unset.
    entityBuilder.property("sourceStreamId", PropertyType.Long).id(9, 1796096307106645495L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("containerExtension", PropertyType.String).id(10, 8781580006004620848L);
    entityBuilder.property("posterUrl", PropertyType.String).id(11, 1640329669950004228L);
    entityBuilder.property("outputUri", PropertyType.String).id(12, 8128043186303593626L);
    entityBuilder.property("outputDisplayPath", PropertyType.String).id(13, 607619596005377316L);
    entityBuilder.property("status", PropertyType.String).id(14, 7423499249200048710L);
    entityBuilder.property("bytesWritten", PropertyType.Long).id(15, 6227013390808414661L);
    entityBuilder.property("totalBytes", PropertyType.Long).id(16, 7683019375973608265L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("supportsResume", PropertyType.Bool).id(17, 6418378305967029485L);
    entityBuilder.property("retryCount", PropertyType.Int).id(18, 8294092530514292358L);
    entityBuilder.property("createdAt", PropertyType.Long).id(19, 4461417214140538452L);
    entityBuilder.property("completedAt", PropertyType.Long).id(20, 5436076965435643863L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("failureReason", PropertyType.String).id(21, 2071767159617335485L);
    entityBuilder.property("seriesId", PropertyType.Long).id(22, 972831462178091223L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    // seasonNumber and episodeNumber are plain nullable Ints rather than a Relation to Season, so
    // a download keeps the numbers and holds no link.
    entityBuilder.property("seasonNumber", PropertyType.Int).id(23, 1564242147607656410L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("episodeNumber", PropertyType.Int).id(24, 265633177330250145L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.entityDone();
  }

  /**
   * epgId has a hash index for equality lookups. startTimestamp and stopTimestamp carry value
   * indexes (INDEXED on Long), which also serve range conditions on those times. Property ids 1 to
   * 7 are all used.
   */
  private static void buildEntityEPGProgram(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EPGProgram");
    entityBuilder.id(2, 2402617335758733565L).lastPropertyId(7, 1322774614193181626L);
    entityBuilder.property("id", PropertyType.Long).id(1, 8270077357446368509L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("epgId", PropertyType.String).id(2, 2104836768162679351L)
        .flags(PropertyFlags.INDEX_HASH).indexId(2, 4158804438706791510L);
    entityBuilder.property("title", PropertyType.String).id(3, 5695762982725430877L);
    entityBuilder.property("description", PropertyType.String).id(4, 5876361630682314155L);
    entityBuilder.property("startTimestamp", PropertyType.Long).id(5, 5764191473731483255L)
        .flags(PropertyFlags.INDEXED).indexId(3, 1024406182815851472L);
    entityBuilder.property("stopTimestamp", PropertyType.Long).id(6, 9163188635118604827L)
        .flags(PropertyFlags.INDEXED).indexId(4, 5444126386112116826L);
    // channelId is an unindexed Long, not a Relation, so a condition on it alone does not use an
    // index.
    entityBuilder.property("channelId", PropertyType.Long).id(7, 1322774614193181626L);
    entityBuilder.entityDone();
  }

  /**
   * USE_NO_ARG_CONSTRUCTOR makes ObjectBox create Episode through its no-argument constructor and
   * then set the fields. ID_SELF_ASSIGNABLE on id lets a put with a non-zero id keep that id
   * instead of requiring one the store issued.
   */
  private static void buildEntityEpisode(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Episode");
    // Property ids 6 and 7 are unused; 14 (lastWatchedAt) is the highest, so a new field takes 15.
    entityBuilder.id(8, 8375585262319354259L).lastPropertyId(14, 4872003875709843394L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 4525208068508458623L)
        .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
    entityBuilder.property("title", PropertyType.String).id(2, 4278892002604679367L);
    entityBuilder.property("containerExtension", PropertyType.String).id(3, 6152615136189835368L);
    entityBuilder.property("seasonNumber", PropertyType.Int).id(4, 4709454210081981735L);
    entityBuilder.property("episodeNumber", PropertyType.Int).id(5, 2815832079064879111L);
    entityBuilder.property("coverUrl", PropertyType.String).id(8, 9037409528753249499L);
    entityBuilder.property("streamId", PropertyType.Long).id(9, 6960119206908050595L);
    entityBuilder.property("seriesId", PropertyType.Long).id(10, 724065453690818824L);
    entityBuilder.property("watchProgress", PropertyType.Long).id(12, 3859890403899931377L);
    entityBuilder.property("totalDuration", PropertyType.Long).id(13, 607428668748962802L);
    entityBuilder.property("lastWatchedAt", PropertyType.Long).id(14, 4872003875709843394L);
    // seasonId stores the target id of a ToOne named season that points at Season. VIRTUAL means
    // the Java class has the ToOne field rather than a seasonId field. INDEX_PARTIAL_SKIP_ZERO
    // leaves rows whose target id is 0, meaning no season is set, out of index 12.
    entityBuilder.property("seasonId", "Season", "season", PropertyType.Relation).id(11, 5237097074109509449L)
        .flags(PropertyFlags.VIRTUAL | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.INDEXED).indexId(12, 7248509975288480453L);
    entityBuilder.entityDone();
  }

  /**
   * Pairs a groupId with a streamId as two indexed Long columns rather than Relation properties,
   * so a lookup by either side uses its own index (13 or 14). Ids 1 to 4 are all used.
   */
  private static void buildEntityGroupMembership(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GroupMembership");
    entityBuilder.id(11, 8514026431768022754L).lastPropertyId(4, 8826267786056156847L);
    entityBuilder.property("id", PropertyType.Long).id(1, 2445167527534096950L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("groupId", PropertyType.Long).id(2, 5034244306186309232L)
        .flags(PropertyFlags.INDEXED).indexId(13, 2827553879393139956L);
    entityBuilder.property("streamId", PropertyType.Long).id(3, 8230608104563145405L)
        .flags(PropertyFlags.INDEXED).indexId(14, 7407468736271325967L);
    entityBuilder.property("order", PropertyType.Int).id(4, 8826267786056156847L);
    entityBuilder.entityDone();
  }

  /**
   * LiveStream uses the same no-arg constructor and self-assignable id as Episode. name and
   * remoteCategoryId have hashed indexes, isFavorite has a value index, and categoryId is the
   * ToOne link to Category with zero ids skipped. Property ids 2 and 15 are unused.
   */
  private static void buildEntityLiveStream(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveStream");
    entityBuilder.id(3, 3705526826695302106L).lastPropertyId(25, 1326464804105254519L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 8569359288047437379L)
        .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
    entityBuilder.property("name", PropertyType.String).id(3, 9156855874750289717L)
        .flags(PropertyFlags.INDEX_HASH).indexId(15, 7262839518804606079L);
    entityBuilder.property("streamType", PropertyType.String).id(4, 7335499681573198255L);
    entityBuilder.property("streamIcon", PropertyType.String).id(5, 1977776926653206742L);
    entityBuilder.property("epgChannelId", PropertyType.String).id(6, 4515782545786605956L);
    entityBuilder.property("added", PropertyType.String).id(7, 6904650271673020953L);
    entityBuilder.property("remoteCategoryId", PropertyType.String).id(8, 2945715761268870667L)
        .flags(PropertyFlags.INDEX_HASH).indexId(16, 1829210558374268760L);
    entityBuilder.property("customSid", PropertyType.String).id(9, 8648857333390614820L);
    entityBuilder.property("tvArchive", PropertyType.Int).id(10, 4069953690049076267L);
    entityBuilder.property("directSource", PropertyType.String).id(11, 3418483997086651059L);
    entityBuilder.property("tvArchiveDuration", PropertyType.Int).id(12, 7290049807397609124L);
    entityBuilder.property("thumbnail", PropertyType.String).id(13, 4766397888617430010L);
    // A value index on a Bool lets isFavorite be queried directly even though it holds only two
    // distinct values.
    entityBuilder.property("isFavorite", PropertyType.Bool).id(21, 5699032123583286612L)
        .flags(PropertyFlags.INDEXED).indexId(17, 4302449456792788576L);
    entityBuilder.property("isHidden", PropertyType.Bool).id(22, 5669730666797429510L);
    entityBuilder.property("isLocked", PropertyType.Bool).id(23, 3456309457043196725L);
    entityBuilder.property("order", PropertyType.Int).id(24, 3988736474936667134L);
    // lastWatchedAt holds id 25, matching lastPropertyId, although it is not declared last. The
    // store matches properties by id, so declaration order need not follow the ids.
    entityBuilder.property("lastWatchedAt", PropertyType.Long).id(25, 1326464804105254519L);
    entityBuilder.property("tmdbId", PropertyType.Long).id(14, 4953055073678051553L);
    entityBuilder.property("backdropUrl", PropertyType.String).id(16, 1200227449996143920L);
    entityBuilder.property("releaseDate", PropertyType.String).id(17, 8303648726336981028L);
    entityBuilder.property("isTrendingThisWeek", PropertyType.Bool).id(18, 1002908704139511592L);
    entityBuilder.property("trendingRank", PropertyType.Int).id(19, 6437592986457527009L);
    entityBuilder.property("categoryId", "Category", "category", PropertyType.Relation).id(20, 2771079077308603399L)
        .flags(PropertyFlags.VIRTUAL | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.INDEXED).indexId(6, 3134145445349672110L);
    entityBuilder.entityDone();
  }

  /**
   * Movie is built like LiveStream: no-arg constructor, self-assignable id, hashed name and
   * remoteCategoryId, and an indexed isFavorite. Property ids 2, 12 and 17 to 21 are unused; the
   * highest, 33, belongs to order.
   */
  private static void buildEntityMovie(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Movie");
    entityBuilder.id(4, 112902235009265691L).lastPropertyId(33, 7537163353541303446L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 5445931163680151843L)
        .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
    entityBuilder.property("name", PropertyType.String).id(3, 2521822134289236436L)
        .flags(PropertyFlags.INDEX_HASH).indexId(18, 8712351253922309390L);
    entityBuilder.property("streamType", PropertyType.String).id(4, 5598819876118673974L);
    entityBuilder.property("streamIcon", PropertyType.String).id(5, 3190927052252861473L);
    entityBuilder.property("added", PropertyType.String).id(6, 2681182368918187189L);
    entityBuilder.property("remoteCategoryId", PropertyType.String).id(7, 4836623407312323285L)
        .flags(PropertyFlags.INDEX_HASH).indexId(19, 6005869903025792729L);
    entityBuilder.property("containerExtension", PropertyType.String).id(8, 392119086997949701L);
    entityBuilder.property("customSid", PropertyType.String).id(9, 5133399467395993432L);
    entityBuilder.property("directSource", PropertyType.String).id(10, 7610312621159630028L);
    entityBuilder.property("tmdbId", PropertyType.Long).id(11, 1012981916939080273L);
    entityBuilder.property("backdropUrl", PropertyType.String).id(13, 9140126228492270245L);
    entityBuilder.property("releaseDate", PropertyType.String).id(14, 5447339728599181567L);
    entityBuilder.property("isTrendingThisWeek", PropertyType.Bool).id(15, 8510347762137217570L);
    entityBuilder.property("trendingRank", PropertyType.Int).id(16, 5658310898042202382L);
    // rating is a Double. lastWatchedAt, watchProgress and totalDuration are primitive Longs, so
    // they read as 0 rather than null when unset, while duration is stored as a String.
    entityBuilder.property("rating", PropertyType.Double).id(27, 8682625936534910423L);
    entityBuilder.property("plot", PropertyType.String).id(28, 6253231902553960995L);
    entityBuilder.property("cast", PropertyType.String).id(29, 4385232736522588136L);
    entityBuilder.property("director", PropertyType.String).id(30, 398224442927145332L);
    entityBuilder.property("genre", PropertyType.String).id(31, 952883021730286179L);
    entityBuilder.property("duration", PropertyType.String).id(32, 1858332521977897246L);
    entityBuilder.property("isFavorite", PropertyType.Bool).id(23, 7310845853993712968L)
        .flags(PropertyFlags.INDEXED).indexId(20, 7434895950620344770L);
    entityBuilder.property("order", PropertyType.Int).id(33, 7537163353541303446L);
    entityBuilder.property("lastWatchedAt", PropertyType.Long).id(24, 6079371726043336832L);
    entityBuilder.property("watchProgress", PropertyType.Long).id(25, 7704195648085435168L);
    entityBuilder.property("totalDuration", PropertyType.Long).id(26, 7146286773634640492L);
    // This is the same Category link as on LiveStream and Series, but each entity keeps its own
    // index, here index 8.
    entityBuilder.property("categoryId", "Category", "category", PropertyType.Relation).id(22, 6983655969092958314L)
        .flags(PropertyFlags.VIRTUAL | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.INDEXED).indexId(8, 6761529095007431727L);
    entityBuilder.entityDone();
  }

  /**
   * streamId is indexed for lookup by stream. seriesId, seasonNumber and episodeNumber are
   * nullable (NON_PRIMITIVE_TYPE), and PlaybackHistoryCursor.put skips them when they are null.
   * Ids 1 to 13 are all used.
   */
  private static void buildEntityPlaybackHistory(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PlaybackHistory");
    entityBuilder.id(5, 4458746768857130668L).lastPropertyId(13, 1361443169453617604L);
    entityBuilder.property("id", PropertyType.Long).id(1, 7574153686280837795L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("streamId", PropertyType.Long).id(2, 1432743391830432091L)
        .flags(PropertyFlags.INDEXED).indexId(9, 4360664160271035366L);
    // providerId holds id 10 though it is declared second.
    entityBuilder.property("providerId", PropertyType.Long).id(10, 7248825405876257966L);
    entityBuilder.property("name", PropertyType.String).id(3, 2037343111159927162L);
    entityBuilder.property("type", PropertyType.String).id(4, 4302874164139806001L);
    entityBuilder.property("lastPositionMs", PropertyType.Long).id(5, 4940802426975901073L);
    entityBuilder.property("durationMs", PropertyType.Long).id(6, 2465886604087571059L);
    entityBuilder.property("lastPlayedAt", PropertyType.Long).id(7, 2880686946368886238L);
    entityBuilder.property("backdropUrl", PropertyType.String).id(8, 3651604507655186633L);
    entityBuilder.property("posterUrl", PropertyType.String).id(9, 6046164600248564580L);
    entityBuilder.property("seriesId", PropertyType.Long).id(11, 2343282242182912940L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("seasonNumber", PropertyType.Int).id(12, 2332610616290314377L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("episodeNumber", PropertyType.Int).id(13, 1361443169453617604L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.entityDone();
  }

  /**
   * Season is the ToOne target of Episode.season. Its seriesId is a plain, unindexed Long rather
   * than a Relation, and ids 1 to 4 are all used.
   */
  private static void buildEntitySeason(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Season");
    entityBuilder.id(9, 2327777855610083214L).lastPropertyId(4, 2462171410529816155L);
    entityBuilder.property("id", PropertyType.Long).id(1, 3564104001604723219L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("name", PropertyType.String).id(2, 8660755781122540217L);
    entityBuilder.property("seasonNumber", PropertyType.Int).id(3, 2658726918281940204L);
    entityBuilder.property("seriesId", PropertyType.Long).id(4, 2462171410529816155L);
    entityBuilder.entityDone();
  }

  /**
   * Series follows the Movie layout: no-arg constructor, self-assignable id, hashed name and
   * remoteCategoryId, indexed isFavorite, and a Category link on index 11. Property ids 2, 6 to 10
   * and 12 are unused, and 27 (order) is the highest.
   */
  private static void buildEntitySeries(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Series");
    entityBuilder.id(6, 3145241634662153145L).lastPropertyId(27, 4598347167400255204L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 3192264657748845648L)
        .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
    entityBuilder.property("name", PropertyType.String).id(3, 5244184569511951007L)
        .flags(PropertyFlags.INDEX_HASH).indexId(21, 3184583830126987723L);
    entityBuilder.property("streamType", PropertyType.String).id(4, 5841960335735045664L);
    entityBuilder.property("cover", PropertyType.String).id(5, 9192210775578733121L);
    entityBuilder.property("lastModified", PropertyType.String).id(11, 3878611376368188954L);
    entityBuilder.property("remoteCategoryId", PropertyType.String).id(13, 5445894408367029941L)
        .flags(PropertyFlags.INDEX_HASH).indexId(22, 1145106000082754955L);
    entityBuilder.property("plot", PropertyType.String).id(21, 7673957233325063273L);
    entityBuilder.property("cast", PropertyType.String).id(22, 4699934773044783014L);
    entityBuilder.property("director", PropertyType.String).id(23, 4550571005639037474L);
    entityBuilder.property("genre", PropertyType.String).id(24, 2351812644046195601L);
    entityBuilder.property("releaseDate", PropertyType.String).id(25, 8488221419867234678L);
    // rating is a Double, while releaseDate and lastModified are kept as Strings.
    entityBuilder.property("rating", PropertyType.Double).id(26, 5438611567117438962L);
    entityBuilder.property("tmdbId", PropertyType.Long).id(14, 5287351328510038151L);
    entityBuilder.property("backdropUrl", PropertyType.String).id(15, 7803135147207682351L);
    entityBuilder.property("isTrendingThisWeek", PropertyType.Bool).id(16, 785883468293472189L);
    entityBuilder.property("trendingRank", PropertyType.Int).id(17, 2486473781230342216L);
    entityBuilder.property("isFavorite", PropertyType.Bool).id(19, 5526008631682671054L)
        .flags(PropertyFlags.INDEXED).indexId(23, 2779713205573441171L);
    entityBuilder.property("order", PropertyType.Int).id(27, 4598347167400255204L);
    entityBuilder.property("lastWatchedAt", PropertyType.Long).id(20, 5743076777253418061L);
    entityBuilder.property("categoryId", "Category", "category", PropertyType.Relation).id(18, 2401786025442410974L)
        .flags(PropertyFlags.VIRTUAL | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.INDEXED).indexId(11, 1889801932819980286L);
    entityBuilder.entityDone();
  }

  /**
   * TrendingCache matches the lastEntityId pair. No column besides id is indexed, so every query
   * over it scans all rows. Ids 1 to 12 are all used.
   */
  private static void buildEntityTrendingCache(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TrendingCache");
    entityBuilder.id(13, 3274072605128296060L).lastPropertyId(12, 5911196394273752066L);
    entityBuilder.property("id", PropertyType.Long).id(1, 7942086868297370742L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("type", PropertyType.String).id(2, 268895359017721050L);
    // tmdbId is an Int here, whereas LiveStream, Movie and Series declare tmdbId as Long.
    entityBuilder.property("tmdbId", PropertyType.Int).id(3, 9096113645645501511L);
    entityBuilder.property("title", PropertyType.String).id(4, 3669712132500391147L);
    entityBuilder.property("overview", PropertyType.String).id(5, 480751329861775309L);
    entityBuilder.property("posterUrl", PropertyType.String).id(6, 7687272093639834573L);
    entityBuilder.property("backdropUrl", PropertyType.String).id(7, 7676018503162147781L);
    entityBuilder.property("releaseDate", PropertyType.String).id(8, 4398104203229263636L);
    entityBuilder.property("voteAverage", PropertyType.Double).id(9, 2465499028578810146L);
    entityBuilder.property("genreIdsJson", PropertyType.String).id(10, 336054455196242986L);
    entityBuilder.property("genreNamesJson", PropertyType.String).id(11, 7747064262785148714L);
    entityBuilder.property("lastUpdated", PropertyType.Long).id(12, 5911196394273752066L);
    entityBuilder.entityDone();
  }

  /**
   * Only the id is indexed. expiryDate and maxConnections are nullable boxed values; the other
   * columns are primitives or Strings. Ids 1 to 10 are all used.
   */
  private static void buildEntityXtreamAccount(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("XtreamAccount");
    entityBuilder.id(7, 4885487667949030118L).lastPropertyId(10, 7153354683280493990L);
    entityBuilder.property("id", PropertyType.Long).id(1, 8964925571774703487L)
        .flags(PropertyFlags.ID);
    entityBuilder.property("name", PropertyType.String).id(2, 4325860556345298938L);
    entityBuilder.property("serverUrl", PropertyType.String).id(3, 8365909532170177984L);
    entityBuilder.property("username", PropertyType.String).id(4, 8208528315745331846L);
    entityBuilder.property("password", PropertyType.String).id(5, 2352680271938925163L);
    entityBuilder.property("isActive", PropertyType.Bool).id(6, 3086912608519262945L);
    entityBuilder.property("lastSyncedAt", PropertyType.Long).id(7, 580512279025326539L);
    entityBuilder.property("expiryDate", PropertyType.Long).id(8, 4927920269398230077L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("maxConnections", PropertyType.Int).id(9, 5817197089418651233L)
        .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("status", PropertyType.String).id(10, 7153354683280493990L);
    entityBuilder.entityDone();
  }
}
