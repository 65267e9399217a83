/*
 * Defines the stored schema of twenty ObjectBox entities and returns a BoxStoreBuilder set up with
 * it. builder() calls getModel(), which creates one ModelBuilder, records the highest entity and
 * index ids in use, and passes it through one buildEntity method per entity. Each of those methods
 * declares the entity's id and uid, lists its properties with type codes, ids and flags, and
 * closes with entityDone. The resulting bytes seed the BoxStoreBuilder, and builder() then
 * registers one entity info object per entity in the same alphabetical order. The class keeps no
 * state, so every call rebuilds the model from scratch.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has no fields, so every call to builder() produces an independent builder from the same fixed
 * schema.
 */
public class MyObjectBox {

    /**
     * Each of the twenty entities defined in getModel is registered here exactly once, through its
     * matching underscore-suffixed info object.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs inside the constructor argument, so the whole schema is encoded before
        // any entity is registered.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registration order follows the same alphabetical order as the buildEntity calls. The
        // entity ids inside the model identify each entity, not this order: Bank is registered
        // first but carries entity id 5.
        builder.entity(Bank_.__INSTANCE);
        builder.entity(Club_.__INSTANCE);
        builder.entity(Contract_.__INSTANCE);
        builder.entity(Crop_.__INSTANCE);
        builder.entity(Dispatch_.__INSTANCE);
        builder.entity(FarmBoundary_.__INSTANCE);
        builder.entity(Grade_.__INSTANCE);
        builder.entity(Input_.__INSTANCE);
        builder.entity(InputType_.__INSTANCE);
        builder.entity(InspectionPhoto_.__INSTANCE);
        builder.entity(InspectionQuestion_.__INSTANCE);
        builder.entity(InspectionSubmit_.__INSTANCE);
        builder.entity(InspectionType_.__INSTANCE);
        builder.entity(PanDetails_.__INSTANCE);
        builder.entity(Rainfall_.__INSTANCE);
        builder.entity(Region_.__INSTANCE);
        builder.entity(RegistryUpload_.__INSTANCE);
        builder.entity(SalesFloor_.__INSTANCE);
        builder.entity(SortCode_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        // The builder is returned unbuilt, so opening the store is left to the caller.
        return builder;
    }

    /**
     * Sets the last-id markers before any entity is added. Each entity method closes its entity
     * with entityDone before the next one opens, and build() then encodes everything as bytes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id in use together with its uid, and the pair equals
        // FarmBoundary's id(20, ...) below. The twenty entities use ids 1 to 20 with none
        // repeated, so this marker has to move if an entity with a higher id is added.
        modelBuilder.lastEntityId(20, 7967439557160333881L);
        // Records the highest index id. FarmBoundary's three indexed properties use index ids 1, 2
        // and 3, and its Season index at 3 carries this same uid.
        modelBuilder.lastIndexId(3, 6294097695959859007L);
        // None of the entity methods below declares a relation.
        modelBuilder.lastRelationId(0, 0L);
        // Each call adds one complete entity before the next begins, in the alphabetical order
        // also used in builder().
        buildEntityBank(modelBuilder);
        buildEntityClub(modelBuilder);
        buildEntityContract(modelBuilder);
        buildEntityCrop(modelBuilder);
        buildEntityDispatch(modelBuilder);
        buildEntityFarmBoundary(modelBuilder);
        buildEntityGrade(modelBuilder);
        buildEntityInput(modelBuilder);
        buildEntityInputType(modelBuilder);
        buildEntityInspectionPhoto(modelBuilder);
        buildEntityInspectionQuestion(modelBuilder);
        buildEntityInspectionSubmit(modelBuilder);
        buildEntityInspectionType(modelBuilder);
        buildEntityPanDetails(modelBuilder);
        buildEntityRainfall(modelBuilder);
        buildEntityRegion(modelBuilder);
        buildEntityRegistryUpload(modelBuilder);
        buildEntitySalesFloor(modelBuilder);
        buildEntitySortCode(modelBuilder);
        buildEntityUser(modelBuilder);
        // build() turns the finished model into the byte array that the BoxStoreBuilder
        // constructor in builder() receives.
        return modelBuilder.build();
    }

    /**
     * Every buildEntity method follows the same pattern: open the entity by name, set its id and
     * uid, set the id and uid of its highest property, set flags, list the properties, then call
     * entityDone.
     */
    private static void buildEntityBank(ModelBuilder modelBuilder) {
        // The string is the stored entity name. The PanDetails entity built further down lines up
        // with the PanDetails class, whose field names match its property names.
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Bank");
        // The pair (5, uid) identifies Bank in the schema. lastPropertyId(9, ...) repeats Branch's
        // id and uid exactly, and every entity here keeps this rule: the marker equals its
        // highest-numbered property.
        entityBuild.id(5, 8762991794924174612L).lastPropertyId(9, 5898579135063691513L);
        entityBuild.flags(1);
        // This is the key property. In the PanDetails class the @Id long field maps to this shape,
        // type code 6 with flag 1, and every entity here has exactly one such property, always
        // with property id 1.
        entityBuild.property("id", 6).id(1, 568216101257050572L).flags(1);
        // Type code 9 is the one used for String fields, as the PanDetails class shows for nrc,
        // PAN and CardNo. Property ids need not follow listing order, so nrc carries 8 even though
        // it is listed second.
        entityBuild.property("nrc", 9).id(8, 7310454934224469903L);
        entityBuild.property("GrowerID", 9).id(2, 4960968904243826616L);
        entityBuild.property("BankName", 9).id(3, 5545980452787137733L);
        entityBuild.property("BranchCode", 9).id(4, 6840232478096025327L);
        // Branch is listed between BranchCode (4) and AccountNo (5) yet numbered 9, the highest in
        // Bank, which is why lastPropertyId uses its uid.
        entityBuild.property("Branch", 9).id(9, 5898579135063691513L);
        entityBuild.property("AccountNo", 9).id(5, 5749566261152367369L);
        entityBuild.property("AccountBeneficiary", 9).id(6, 3707248847830193825L);
        entityBuild.property("sync_status", 9).id(7, 8408229324106109421L);
        // Closes Bank. The next modelBuilder.entity call starts a new entity, so a property added
        // after this line would not belong to Bank.
        entityBuild.entityDone();
    }

    private static void buildEntityClub(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Club");
        // Club's five properties use ids 1 to 5 with no gaps, so here its lastPropertyId happens
        // to equal the property count.
        entityBuild.id(4, 7340199858143355803L).lastPropertyId(5, 4424459098855276738L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 5526869871954954334L).flags(1);
        entityBuild.property("Name", 9).id(2, 4339074356576753965L);
        entityBuild.property("Supervisor", 9).id(3, 413337470311987595L);
        entityBuild.property("RegionID", 9).id(4, 3895028967749747367L);
        entityBuild.property("sync_status", 9).id(5, 4424459098855276738L);
        entityBuild.entityDone();
    }

    private static void buildEntityContract(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Contract");
        // Contract lists fifteen properties but its highest id is 19, and ids 3, 4, 7 and 10
        // appear nowhere. The property count therefore cannot stand in for lastPropertyId.
        entityBuild.id(2, 8056124385268656770L).lastPropertyId(19, 8686950494599231302L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 5704850300578849969L).flags(1);
        entityBuild.property("nrc", 9).id(2, 2079661416458504157L);
        // ContractID keeps id 18 wherever it is listed, because ids are matched by number and uid
        // rather than by position.
        entityBuild.property("ContractID", 9).id(18, 5652944215325917131L);
        entityBuild.property("GrowerID", 9).id(11, 206051726011827202L);
        entityBuild.property("Season", 9).id(12, 4718989155550598823L);
        entityBuild.property("Hectarage", 9).id(13, 6972403526811436956L);
        entityBuild.property("Crop", 9).id(5, 4436660870902056749L);
        entityBuild.property("Variety", 9).id(19, 8686950494599231302L);
        entityBuild.property("tbznumber", 9).id(8, 3125575233667926439L);
        entityBuild.property("tpin", 9).id(9, 9075274386247327086L);
        entityBuild.property("CreatedBy", 9).id(14, 1756090952737090700L);
        entityBuild.property("Status", 9).id(15, 6077837050042553282L);
        entityBuild.property("UpdatedAt", 9).id(16, 1160605694433547750L);
        entityBuild.property("CreatedAt", 9).id(17, 2531821603685399886L);
        entityBuild.property("sync_status", 9).id(6, 8227245465354774069L);
        entityBuild.entityDone();
    }

    private static void buildEntityCrop(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Crop");
        // Crop has eighteen properties with ids reaching 24. Ids 3 to 6, 8 and 9 are absent, and
        // CropRegStatus holds the top id 24.
        entityBuild.id(3, 7326552434262488862L).lastPropertyId(24, 5712394502970960711L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 7085866174997467273L).flags(1);
        entityBuild.property("UID", 9).id(15, 3922644355271128185L);
        entityBuild.property("DateTime", 9).id(16, 9026968735637153617L);
        entityBuild.property("Crop", 9).id(7, 5244649067815378844L);
        entityBuild.property("Hectarage", 9).id(10, 79884702637301754L);
        entityBuild.property("Variety", 9).id(11, 2777782756284568708L);
        entityBuild.property("Seed", 9).id(12, 1433726181063244766L);
        entityBuild.property("Yield", 9).id(13, 5342108722854139945L);
        entityBuild.property("Season", 9).id(17, 8101824666326763757L);
        entityBuild.property("GPS", 9).id(18, 3027957919066189057L);
        entityBuild.property("OwnerID", 9).id(19, 136903959264202465L);
        entityBuild.property("RegistrationDate", 9).id(20, 3475554078268316178L);
        entityBuild.property("PeriodID", 9).id(21, 9199703909683500521L);
        entityBuild.property("nrc", 9).id(2, 4588996679392762593L);
        entityBuild.property("CropRegStatus", 9).id(24, 5712394502970960711L);
        entityBuild.property("MeasuredHectarage", 9).id(22, 3329457071903966645L);
        entityBuild.property("BoundaryPoints", 9).id(23, 7008178254431258019L);
        entityBuild.property("sync_status", 9).id(14, 2265495634895169210L);
        entityBuild.entityDone();
    }

    private static void buildEntityDispatch(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Dispatch");
        // Dispatch reaches id 18 through action, and ids 2 and 12 are unused. Unlike most entities
        // here, it has no sync_status property.
        entityBuild.id(8, 5529013397330404871L).lastPropertyId(18, 7715469892593372134L);
        entityBuild.flags(1);
        // The key here is named ID rather than id, but it has the same type 6, flag 1 and property
        // id 1 as every other entity's key.
        entityBuild.property("ID", 6).id(1, 5975438568721008544L).flags(1);
        entityBuild.property("DispatchType", 9).id(3, 4583550774389983285L);
        entityBuild.property("MaterialType", 9).id(4, 7927840379245341746L);
        entityBuild.property("From", 9).id(5, 582189281903824889L);
        entityBuild.property("To", 9).id(6, 429548857171305467L);
        entityBuild.property("Transporter", 9).id(7, 8879965796689137292L);
        entityBuild.property("DriverName", 9).id(8, 6724832013444941641L);
        entityBuild.property("DriverNRC", 9).id(9, 1570971974172066435L);
        entityBuild.property("HorsePlateNum", 9).id(10, 3925200949977938656L);
        entityBuild.property("TrailerPlateNum", 9).id(11, 7644599691268922171L);
        entityBuild.property("TruckWeight", 9).id(17, 5306825040033163117L);
        entityBuild.property("Status", 9).id(13, 1864943107962451663L);
        entityBuild.property("CreatedBy", 9).id(14, 868043125914644700L);
        entityBuild.property("CreatedDate", 9).id(15, 462009203445328270L);
        entityBuild.property("UpdatedDate", 9).id(16, 5532386340473594488L);
        entityBuild.property("action", 9).id(18, 7715469892593372134L);
        entityBuild.entityDone();
    }

    private static void buildEntityFarmBoundary(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("FarmBoundary");
        // FarmBoundary has the highest entity id, 20, which is why getModel's lastEntityId repeats
        // this exact pair.
        entityBuild.id(20, 7967439557160333881L).lastPropertyId(14, 6345041598881456346L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 7977571239476306440L).flags(1);
        // flags(2048) together with indexId(1, ...) declares an index on Ref. Index ids are
        // numbered across the whole model, not per entity, and FarmBoundary's three indexes use
        // ids 1 to 3.
        entityBuild.property("Ref", 9).id(2, 375720346132153353L).flags(2048).indexId(1, 3930504119836426396L);
        entityBuild.property("GrowerUID", 9).id(3, 8094162624653807582L).flags(2048).indexId(2, 2764007403318796976L);
        entityBuild.property("nrc", 9).id(4, 5620604121231756301L);
        // Season takes index id 3, the value recorded by lastIndexId, so a further index anywhere
        // in the model would need that marker raised.
        entityBuild.property("Season", 9).id(5, 7960505019409284531L).flags(2048).indexId(3, 6294097695959859007L);
        entityBuild.property("Label", 9).id(6, 4079209806456140756L);
        entityBuild.property("BoundaryPoints", 9).id(7, 4241160939829002753L);
        // MeasuredHectarage uses type code 8 here, while Crop's property of the same name uses 9.
        // Same-named properties in different entities are independent, each with its own id, uid
        // and type.
        entityBuild.property("MeasuredHectarage", 8).id(8, 4623868419819790160L);
        // PointCount and Deleted share type code 5, which differs from the String code 9 used for
        // the text fields.
        entityBuild.property("PointCount", 5).id(9, 4688189347715303872L);
        entityBuild.property("CapturedAt", 9).id(10, 293935391698877235L);
        entityBuild.property("CapturedBy", 9).id(11, 7695713844021315324L);
        entityBuild.property("Deleted", 5).id(12, 7930625859951756634L);
        entityBuild.property("sync_status", 9).id(13, 1619691638670678153L);
        entityBuild.property("SyncMessage", 9).id(14, 6345041598881456346L);
        entityBuild.entityDone();
    }

    private static void buildEntityGrade(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Grade");
        // Grade has eight properties with ids 1 to 8. Type is listed before Valid yet owns the top
        // id 8.
        entityBuild.id(7, 1032196444736232552L).lastPropertyId(8, 1256934956498485644L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 59658342320216260L).flags(1);
        entityBuild.property("Code", 9).id(2, 1996012228298609958L);
        entityBuild.property("International", 9).id(3, 437076842106287734L);
        entityBuild.property("BuyerID", 9).id(4, 4558525452595815204L);
        // Price is the only property in this schema with type code 7.
        entityBuild.property("Price", 7).id(5, 6324112954997381448L);
        entityBuild.property("Date", 9).id(6, 594056889859518691L);
        entityBuild.property("Type", 9).id(8, 1256934956498485644L);
        entityBuild.property("Valid", 5).id(7, 7919498944071269126L);
        entityBuild.entityDone();
    }

    private static void buildEntityInput(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Input");
        // Input has two sync fields, sync_status (11) and SyncMessage (14). SyncMessage holds the
        // top id, so lastPropertyId carries its uid.
        entityBuild.id(6, 7343982599025868873L).lastPropertyId(14, 8163774683235500113L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 4607897214625274625L).flags(1);
        entityBuild.property("nrc", 9).id(2, 1822421792607968487L);
        entityBuild.property("GrowerID", 9).id(3, 2288064950514039719L);
        entityBuild.property("Season", 9).id(4, 8224221088342274362L);
        entityBuild.property("InputName", 9).id(5, 2680623951730068022L);
        entityBuild.property("InventoryCode", 9).id(12, 6965579652304334679L);
        entityBuild.property("SellingPrice", 9).id(13, 2434458799069641146L);
        entityBuild.property("Quantity", 8).id(6, 8370990783864178257L);
        entityBuild.property("Unit", 9).id(7, 1622651485688788233L);
        entityBuild.property("AssignedBy", 9).id(8, 7125522705417572881L);
        entityBuild.property("DateAssigned", 9).id(9, 7315750187166413802L);
        entityBuild.property("Status", 9).id(10, 8449767953952292728L);
        entityBuild.property("sync_status", 9).id(11, 3937486983123544764L);
        entityBuild.property("SyncMessage", 9).id(14, 8163774683235500113L);
        entityBuild.entityDone();
    }

    private static void buildEntityInputType(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("InputType");
        entityBuild.id(9, 2192063493730427282L).lastPropertyId(11, 2114119460497732411L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 4614881441034613946L).flags(1);
        entityBuild.property("iID", 9).id(2, 2391006500897504011L);
        entityBuild.property("InventoryCode", 9).id(3, 1857621585209308520L);
        entityBuild.property("InventoryName", 9).id(4, 7942678657591751459L);
        entityBuild.property("Unit", 9).id(5, 8712339129603728787L);
        entityBuild.property("SellingPrice", 9).id(6, 6947751877763932110L);
        entityBuild.property("AdditionalInfo", 9).id(7, 5267101781896554372L);
        entityBuild.property("ItemGroup", 9).id(8, 1834101641673830120L);
        entityBuild.property("ItemCategory", 9).id(9, 9114856827337501385L);
        entityBuild.property("AnytimeRequest", 9).id(11, 2114119460497732411L);
        // quantity is listed last but carries id 10, below AnytimeRequest's 11. It uses type code
        // 5, unlike the code-9 text fields around it.
        entityBuild.property("quantity", 5).id(10, 297423459863949188L);
        entityBuild.entityDone();
    }

    private static void buildEntityInspectionPhoto(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("InspectionPhoto");
        // InspectionPhoto has entity id 19. photoRef is listed third but numbered 7, and
        // SyncMessage at 8 sets lastPropertyId.
        entityBuild.id(19, 127369279386863776L).lastPropertyId(8, 3963714809035938610L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 7501099701540210583L).flags(1);
        entityBuild.property("inspectionRef", 9).id(2, 9086068567501856395L);
        entityBuild.property("photoRef", 9).id(7, 8334408712612353186L);
        entityBuild.property("filePath", 9).id(3, 2769209005135181885L);
        entityBuild.property("fileName", 9).id(4, 3943968180846285142L);
        entityBuild.property("createdAt", 9).id(5, 5307568215254753558L);
        entityBuild.property("sync_status", 9).id(6, 970209767618266707L);
        entityBuild.property("SyncMessage", 9).id(8, 3963714809035938610L);
        entityBuild.entityDone();
    }

    private static void buildEntityInspectionQuestion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("InspectionQuestion");
        entityBuild.id(15, 6639085220287673918L).lastPropertyId(9, 9149608460503616014L);
        entityBuild.flags(1);
        // The store key here is boxId, which leaves the name ID free for a separate property.
        entityBuild.property("boxId", 6).id(1, 339055395069790414L).flags(1);
        // ID is an ordinary type-5 property with no key or index flag, so the store does not use
        // it to identify records.
        entityBuild.property("ID", 5).id(2, 7155104324581869415L);
        entityBuild.property("Question", 9).id(3, 7052678190076567225L);
        entityBuild.property("Type", 9).id(4, 7543599910094098051L);
        entityBuild.property("Mandatory", 5).id(5, 1745870365101591368L);
        entityBuild.property("DateAdded", 9).id(6, 5865255033399624838L);
        // inspectionType uses type code 5, the same code as the InspectionType entity's ID
        // property, while inspectionTypeName is stored as text.
        entityBuild.property("inspectionType", 5).id(7, 381778557956336261L);
        entityBuild.property("inspectionTypeName", 9).id(8, 244831928565334344L);
        entityBuild.property("Stage", 9).id(9, 9149608460503616014L);
        entityBuild.entityDone();
    }

    private static void buildEntityInspectionSubmit(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("InspectionSubmit");
        // InspectionSubmit's ids 1 to 11 run in listing order with none missing.
        entityBuild.id(17, 344162591044983964L).lastPropertyId(11, 4157565478724522905L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 7642027010004851084L).flags(1);
        entityBuild.property("Ref", 9).id(2, 8045652247515702731L);
        entityBuild.property("GrowerID", 9).id(3, 135517144717727537L);
        entityBuild.property("InspectionDate", 9).id(4, 3677308134700301387L);
        entityBuild.property("InspectionLocation", 9).id(5, 9163728953219294357L);
        entityBuild.property("QuestionData", 9).id(6, 7247772818516258468L);
        // This InspectionType is a type-5 property of InspectionSubmit, separate from the
        // InspectionType entity built below.
        entityBuild.property("InspectionType", 5).id(7, 5127144620668529582L);
        entityBuild.property("Remarks", 9).id(8, 5149587190960306494L);
        entityBuild.property("CreatedAt", 9).id(9, 190307303710694659L);
        entityBuild.property("sync_status", 9).id(10, 382373689640550557L);
        entityBuild.property("SyncMessage", 9).id(11, 4157565478724522905L);
        entityBuild.entityDone();
    }

    private static void buildEntityInspectionType(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("InspectionType");
        entityBuild.id(16, 5075348145421591025L).lastPropertyId(6, 3276869136403430095L);
        entityBuild.flags(1);
        // Same key pattern as InspectionQuestion: boxId is the store key and ID is a plain type-5
        // property.
        entityBuild.property("boxId", 6).id(1, 1825393799414922540L).flags(1);
        entityBuild.property("ID", 5).id(2, 7338080663264712530L);
        entityBuild.property("Name", 9).id(3, 3882237196889904331L);
        entityBuild.property("Description", 9).id(4, 1672632740582194358L);
        entityBuild.property("Stage", 9).id(5, 6417633606772047255L);
        entityBuild.property("Deadline", 9).id(6, 3276869136403430095L);
        entityBuild.entityDone();
    }

    private static void buildEntityPanDetails(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("PanDetails");
        // These five properties match the PanDetails class fields id, nrc, PAN, CardNo and
        // sync_status one to one. A property added here would take an id above 5, and
        // lastPropertyId would have to follow it, as in every other entity.
        entityBuild.id(11, 5983861024552103245L).lastPropertyId(5, 1305955838952839352L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 411949896124350507L).flags(1);
        entityBuild.property("nrc", 9).id(2, 4184514366439291374L);
        entityBuild.property("PAN", 9).id(3, 2926954707351926596L);
        entityBuild.property("CardNo", 9).id(4, 2286197335491783912L);
        entityBuild.property("sync_status", 9).id(5, 1305955838952839352L);
        entityBuild.entityDone();
    }

    private static void buildEntityRainfall(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Rainfall");
        // RainGauge (13) and Location (16) are listed near the top yet carry Rainfall's highest
        // ids, with Location setting lastPropertyId. Ids 14 and 15 are unused.
        entityBuild.id(13, 1118573795066171258L).lastPropertyId(16, 4886045665454584195L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 1947625419859973332L).flags(1);
        entityBuild.property("Ref", 9).id(2, 29360003695896078L);
        entityBuild.property("RainGauge", 9).id(13, 1848752358060120000L);
        entityBuild.property("Location", 9).id(16, 4886045665454584195L);
        entityBuild.property("DayOfWeek", 9).id(3, 8684183905831461125L);
        entityBuild.property("ReadingDate", 9).id(4, 5444267826208764332L);
        // RainfallMm uses type code 8, the same code as FarmBoundary's MeasuredHectarage and
        // Input's Quantity.
        entityBuild.property("RainfallMm", 8).id(5, 7493754225256237331L);
        entityBuild.property("ReadingTime", 9).id(6, 6466509472800256268L);
        entityBuild.property("Remarks", 9).id(7, 4556525451573195065L);
        entityBuild.property("Season", 9).id(8, 5365174109924678498L);
        entityBuild.property("GPS", 9).id(9, 2142782650654354850L);
        entityBuild.property("RecordedBy", 9).id(10, 2079115530623772188L);
        entityBuild.property("CreatedAt", 9).id(11, 4406462009168432031L);
        entityBuild.property("sync_status", 9).id(12, 7345356236873073214L);
        entityBuild.entityDone();
    }

    private static void buildEntityRegion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("Region");
        // Region has four properties with ids 1 to 4. Its RegionID is a text property separate
        // from the key id.
        entityBuild.id(18, 8819964934553827341L).lastPropertyId(4, 4611664575498461199L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 2206924377931926220L).flags(1);
        entityBuild.property("RegionID", 9).id(2, 786713328558471500L);
        entityBuild.property("Name", 9).id(3, 8927601674111956201L);
        entityBuild.property("Description", 9).id(4, 4611664575498461199L);
        entityBuild.entityDone();
    }

    private static void buildEntityRegistryUpload(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("RegistryUpload");
        // RegistryUpload's ids 1 to 10 follow listing order, and pageCount is its only property
        // with type code 5.
        entityBuild.id(14, 4734045543394624618L).lastPropertyId(10, 8449149126183530945L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 3599348754508432263L).flags(1);
        entityBuild.property("growerKey", 9).id(2, 3303801622459162382L);
        entityBuild.property("growerName", 9).id(3, 1260382483621825686L);
        entityBuild.property("title", 9).id(4, 7509621474704537761L);
        entityBuild.property("notes", 9).id(5, 946004971885771430L);
        entityBuild.property("filePath", 9).id(6, 2471313886236095513L);
        entityBuild.property("fileName", 9).id(7, 3215536837649116504L);
        entityBuild.property("pageCount", 5).id(8, 5942922974610470714L);
        entityBuild.property("createdAt", 9).id(9, 3338331983058445380L);
        entityBuild.property("sync_status", 9).id(10, 8449149126183530945L);
        entityBuild.entityDone();
    }

    private static void buildEntitySalesFloor(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("SalesFloor");
        // SalesFloor is the smallest entity, with three properties numbered 1 to 3.
        entityBuild.id(12, 1244129249560183922L).lastPropertyId(3, 6335296594798685939L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 5992925977248757578L).flags(1);
        entityBuild.property("Code", 9).id(2, 1791068304702648063L);
        entityBuild.property("Name", 9).id(3, 6335296594798685939L);
        entityBuild.entityDone();
    }

    private static void buildEntitySortCode(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("SortCode");
        // SortCode's Bank and Branch are plain text properties. Nothing in the model links them to
        // the Bank entity, because no relations are declared.
        entityBuild.id(10, 1644261037795308605L).lastPropertyId(4, 6023822497408580095L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 8591897440083733414L).flags(1);
        entityBuild.property("Bank", 9).id(2, 6728164673970494365L);
        entityBuild.property("Branch", 9).id(3, 6974561109039194384L);
        entityBuild.property("Sort", 9).id(4, 6023822497408580095L);
        entityBuild.entityDone();
    }

    private static void buildEntityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuild = modelBuilder.entity("User");
        // User has entity id 1 and the most properties, twenty-six. Surname at 27 sets
        // lastPropertyId, and id 26 is unused.
        entityBuild.id(1, 8121198788843442831L).lastPropertyId(27, 4662054840126980193L);
        entityBuild.flags(1);
        entityBuild.property("id", 6).id(1, 1601778518346096015L).flags(1);
        entityBuild.property("FirstName", 9).id(24, 658237758118285019L);
        entityBuild.property("MiddleName", 9).id(25, 8054579294117814375L);
        entityBuild.property("Surname", 9).id(27, 4662054840126980193L);
        entityBuild.property("role", 9).id(2, 8720243129989333872L);
        entityBuild.property("status", 9).id(3, 6145747018543445460L);
        entityBuild.property("Name", 9).id(4, 3491206167612941012L);
        entityBuild.property("Town", 9).id(5, 7733376404225726228L);
        entityBuild.property("Type", 9).id(6, 6915280392819391028L);
        entityBuild.property("Phone", 9).id(7, 2238323360340477423L);
        entityBuild.property("Location", 9).id(8, 4047575306516784216L);
        entityBuild.property("Email", 9).id(9, 2921613364084501172L);
        entityBuild.property("Gender", 9).id(10, 6078768567992405656L);
        entityBuild.property("Address", 9).id(11, 51656768990181359L);
        entityBuild.property("District", 9).id(12, 5724702546040045321L);
        entityBuild.property("Province", 9).id(13, 3051116822553250513L);
        entityBuild.property("Country", 9).id(14, 7792864067013179862L);
        entityBuild.property("Username", 9).id(15, 5269080456398407282L);
        entityBuild.property("uid", 9).id(16, 5146616114394286906L);
        entityBuild.property("nrc", 9).id(17, 3679670628693210972L);
        // Listing order differs from id order here: sync_status (21) sits between nrc (17) and
        // idImage (18).
        entityBuild.property("sync_status", 9).id(21, 5704901488328232553L);
        entityBuild.property("idImage", 9).id(18, 5744096070696946609L);
        entityBuild.property("profileImage", 9).id(19, 4477454436636102213L);
        entityBuild.property("created_by", 9).id(20, 8101269316872212926L);
        entityBuild.property("dob", 9).id(22, 3666947652695863251L);
        entityBuild.property("club", 9).id(23, 3253983679168951980L);
        // Closes User, the last entity, after which getModel calls build().
        entityBuild.entityDone();
    }
}
