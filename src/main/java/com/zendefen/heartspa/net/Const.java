/*
 * Holds two kinds of fixed identifiers: int codes and String service method names, each a public
 * static final field with no behaviour and no shared state. The ints fall into six small status
 * values from 0 to 18 and a block of action codes from 274 to 509, where seven values are held by
 * two constants each. Each String joins a class name under com.xlspa.service.mc and a method name
 * with a '$'. All fields are compile-time constants, so Java copies their values into each class
 * that reads them, and changing a value takes a rebuild of those readers.
 */
package com.zendefen.heartspa.net;

/**
 * When adding an action code, pick a number by value, not by position in the listing: 296 to 314
 * and 417 to 420 hold no constant here, anything above 509 is free, and a value already taken
 * cannot be written twice as a case label in one switch.
 */
public class Const {

	/**
	 * The status values are 0, 10 and 15 to 18, all below the smallest action code 274, so no
	 * status constant shares a value with an action constant in this class.
	 */
	public static final int SUCCESS = 0;// 网络正常

	/**
	 * At 10, Refresh lies between SUCCESS and the failure statuses, so a range test over 15 to 18
	 * does not include it.
	 */
	public static final int Refresh = 10;

	public static final int NO_NETWORK = 15;// 无网络

	/**
	 * The four failure statuses run 15 to 18 with no gap, so the test 15 <= code && code <= 18
	 * matches exactly NO_NETWORK, SERVER_DATA_FORMAT_ERROR, NODATA and TIMEOUT.
	 */
	public static final int SERVER_DATA_FORMAT_ERROR = 16;// 服务器返回的数据错误

	public static final int NODATA = 17;// 服务器返回空数据

	public static final int TIMEOUT = 18;// 超时

	/**
	 * Action codes begin at 274 and rise by one per constant up to 295 without repeats.
	 */
	public static final int SIGNIN = 274;// 登录界面的点击事件
	public static final int REGISTRATION = 275;// 注册界面的点击事件
	public static final int MY = 276;// 我
	public static final int MY1 = 277;// 我1
	public static final int LOGOUT = 278;// 退出登录
	public static final int MODIFY = 279;// 修改个人详细信息
	public static final int CONST_CONSULTANT_ACTION = 280;// 列表
	public static final int USERCONSULTANT = 281;// 专家详细信息获取
	public static final int CREATEPROBLEM = 282;// 用户提交问题第一阶段
	public static final int CONST_EXPERTSCASEITEM_ACTION = 283;// 专家可解决问题
	public static final int PROBLEMFRAGMENT = 284;// 咨询完成和正在解决中的问题
	public static final int TEACHER = 285;
	public static final int TEACHERS = 286;
	public static final int CONCERNEDEXPERT = 287;// 已关注专家的选择
	public static final int MYREWARDPROBLEM = 288;// 已发问题悬赏
	public static final int NOCONCERNEDEXPERT = 289;// 无关注专家的选择
	public static final int ISCONCERNEDEXPERT = 290;
	public static final int EXPERTINFO = 291;// 专家的IM信息
	public static final int YESPROBLEM = 292;// 有问题
	public static final int ISPROBLEM = 293;// 有没有问题
	public static final int NOPROBLEM = 294;// 无问题
	/**
	 * At 295 this closes the first run; no constant in this class takes any value from 296 to 314.
	 */
	public static final int CREATEPROBLEMUPLOADIMG = 295;

	/**
	 * The codes from here are declared falling from 352 toward 315; Java ignores declaration
	 * order, so only the values matter when checking for a clash.
	 */
	public static final int ACCEPT = 352;
	public static final int GETAPPLYFRAGMRNTS = 351;
	public static final int GETAPPLYFRAGMRNT = 350;
	public static final int APPLYFRAGMENT = 349;// 解决问题界面
	public static final int MAKEMONEY = 348;
	public static final int USERFRAGMENT = 347;
	public static final int MYDOORFRAGMENTACTION = 346;
	public static final int CHATS = 345;
	public static final int GETEXPERTIM = 344;
	public static final int PATIENPROBLEM = 343;
	public static final int BUYPHONEREN = 342;
	public static final int BUYPHONE = 341;
	public static final int EVALUTIONDOCTORIMG = 340;// 预约后上传问题照片
	public static final int EVALUTIONDOCTOR = 339;// 预约后上传问题
	public static final int BUYDOCTOR = 338;// 前往支付
	public static final int MYDOCTOR = 337;// 我的专家
	public static final int PRIVATEDOCTORACTION = 336;// 购买专属私人医生服务
	public static final int GETVERSION = 335;// 版本获取
	public static final int GETMYIM = 334;
	public static final int TALKDATA = 333;
	public static final int MYOUTPATIENTAPPOINTEMENT = 332;// 获取我的门诊预约
	public static final int MYBOOKINGAPPOINTEMT = 331;// 获取我的电话预约
	public static final int DOOR_PAY_ONE_ACTION = 330;
	public static final int STATEMENT = 329;// 名企声明界面
	public static final int FEEDBACK = 328;// 名企反馈界面
	public static final int REWARDPROBLEMS = 327;
	public static final int DOOR_PAY_ACTION = 326;// 名企私人医生支付
	public static final int OVERFRAGMENT = 325;
	public static final int ABOUT = 324;
	public static final int FORSETPWD = 323;
	public static final int REGISTRATIONSET = 322;// 注册界面信息提交
	public static final int REGISTRATIONGET = 321;// 获取验证码
	public static final int EXPERTS_CASE_POSI_ACTION = 320;
	public static final int CREATEMONEY = 319;
	public static final int MYRECHARGE = 317;
	public static final int TOP_CHOOSE_DIALOG_ACTION = 316;// 弹出窗
	/**
	 * 316, 317 and 318 are listed as 317, 316, 318, so reading by position gives no hint of a gap
	 * or repeat here.
	 */
	public static final int TOP_CHOOSE_OVER_ACTION = 318;// 弹出窗体点击后事件

	/**
	 * At 315 this is the lowest value of the second run, which covers every number from 315 to 416
	 * exactly once.
	 */
	public static final int RESERVATION_LINE_ACTION = 315;// 排队通道、查询专家服务信息

	/**
	 * After REFUSE at 353, the values 354 to 356 are again listed high to low.
	 */
	public static final int PAYCHOLOGYFRAGMENT = 356;// 专业支持
	public static final int ZEROFRAGMENTACTION = 355;// 零压力排队
	public static final int MARGINFRAGMENTACTION = 354;// 即时
	public static final int REFUSE = 353;

	/**
	 * 368 down to 357 are declared in falling order; with the codes above, every number from 315
	 * to 368 is taken once.
	 */
	public static final int CHATPOPOUTACTION = 368;

	public static final int HASEVALUATED = 367;

	public static final int DOCTORSTATUS = 366;// 专家上线情况

	public static final int COMPLAINT = 365;// 投诉

	public static final int CANCELATTENTIONUSER = 364;// 取消关注列表
	public static final int ISATTENTIONUSER = 363;
	public static final int ATTENTIONUSER = 362;// 关注列表

	public static final int CHATPHONEACTION = 361;// 预约电话
	public static final int PHONEAPPLY = 360;// 预约电话咨询 分为从微聊到约电话预约和单独预约电话预约

	public static final int VOERDTDETAILACTION = 359;

	public static final int OVERDTACTION = 358;

	public static final int GRAPHICCONSULTATION = 357;

	/**
	 * From 369 the codes rise by one per constant to 416.
	 */
	public static final int DTONEACTION = 369;

	public static final int DTTWOACTION = 370;

	public static final int DTTWONOACTION = 371;

	public static final int DTTHREEACTION = 372;

	public static final int DTACTION = 373;

	public static final int PROBLEMHTTP = 374;

	public static final int CALLPHONE = 375;

	public static final int APPLYACTION = 376;

	public static final int GETMAP = 377;// 地图

	public static final int IMGETUSERNAME = 378;

	public static final int REFRESHPHONETIME = 379;

	public static final int IMACCOUNTACION = 380; // IM帐号和状态

	public static final int CALLACTION = 381; // 用户发起通话

	/**
	 * Carries the same description as CALLACTION but a separate value, 382 against 381, so the two
	 * codes never compare equal.
	 */
	public static final int STARTCALLACTION = 382; // 用户发起通话

	public static final int ISCHATACTION = 383; // 看看有没有聊天记录

	/**
	 * Shares a name stem with the string UPLOADCHATINFO, which names a ChatService method.
	 */
	public static final int UPLOADCHATINFO_ID = 384;

	public static final int UPLOADVOIC = 385;

	public static final int MYOUTPATIENTAPPOINTEMENTALL = 386; // 门诊预约

	public static final int MYBOOKINGAPPOINTEMTALL = 387;

	public static final int APPLYFRAGMENTUSER = 388;

	public static final int GETEXPERTPERSONAL = 389;

	public static final int CALLEXPERTFORINFO = 390;

	public static final int PRIVATECOUNTACTION = 391;

	public static final int WITHDRADRAWALSACTION = 392; // 提现

	public static final int WITHRECORDACTION = 393;

	public static final int ADDRESSLIST = 394; // 设置专家服务时间曾用过的地址列表

	public static final int ADDRESSTYPE = 395; // 本地化地址类型

    public static final int USERGETBOOKINGPHONEDETAIL = 396; // 查询预约电话信息

	public static final int USERGETBOOKINGAPPOINTMENTBYID = 397; // 查询预约面诊信息

	public static final int SETNAMEACTION = 398; // 名企后台设置用户名和密码

	public static final int GETNAMEACTION = 399; // 名企后台获取所产生的用户账号列表

	public static final int GETPRIVATEDOCTOR = 400; // 获取所有专属私人医生

	public static final int USERGETMESSAGE = 401;

	public static final int USERDELETMESSAGEBYID = 402; // 点击删除某一条消息

	public static final int EVALUATIONACTION = 403; // 评估界面

	public static final int EVALUATIONHEADACTION = 404; // 头部

	public static final int ENTERINDIVIDUALACTION = 405;

	public static final int EVALUATIONONEACTION = 406;

	public static final int ENTERMESSGEONEACTION = 407;

	public static final int ENTERMESSGETWOACTION = 408;

	public static final int EVALUATIONSCHOOLACTION = 409;

	public static final int ENTERPRISE = 410;

	public static final int ENTERPRISESOSO = 411;

	public static final int MYENTERPRISE = 412;

	public static final int MYENTERPRISESCHOOL = 413;

	public static final int QUERYUNITTESTITMES = 414;

	public static final int SCHOOLSOSOACTION = 415;

	/**
	 * At 416 this ends the unbroken run; the next constants skip 417 to 420.
	 */
	public static final int PASSWORDACTION = 416;

	/**
	 * Values resume at 421 and appear as 425, 423, 421, 422, 424 and then 426, which together take
	 * each number from 421 to 426 once.
	 */
	public static final int SOSOENTERPRISE = 425;

	public static final int PASSWORDORGACTION = 423;

	public static final int EVALUATIONSTARTACTION = 421;

	public static final int EVALUATIONDATAACTION = 422;

	public static final int EVALUATIONTJACTION = 424;

	public static final int REPORTACTION = 426;

	public static final int EVALUATIONDATAMYACTION = 427;

	public static final int EXPERTPERSONALINFO = 428; // 专家个人信息

	public static final int IMACCOUNTHEARTBEAT = 429;

	public static final int GETESTRESULT = 430;

	public static final int EVALUATIONMESSAGEACTION = 431;

	public static final int MESSAGEEVAACTION = 432;

	public static final int PASSWORDTWOACTION = 433;

	// 百度推送绑定

	public static final int BINDCHANNELID = 434;

	/**
	 * Shares its name stem with the String User_GetResult further down, but the two are separate
	 * constants of different types.
	 */
	public static final int User_GetResult_Code = 435;

	public static final int ENTERFIRSTACTION = 436; // 用户第一次使用，需要设置个人信息

	public static final int UPDATAUSERPWD = 437;

	public static final int SIGINACTION = 438;

	public static final int ISSIGINACTION = 439;

	/**
	 * HOMEBANNERACTION at 441 is declared before RECORDACTION at 440; each of the two values is
	 * held once.
	 */
	public static final int HOMEBANNERACTION = 441;

	public static final int RECORDACTION = 440;

	public static final int SETBLACKLIST = 442;

	/**
	 * SENMESAGE also holds 444, so code that receives 444 cannot tell from the number alone which
	 * of the two was meant.
	 */
	public static final int XITONGACTION = 444;

	/**
	 * Equal to XITONGACTION, so Const.SENMESAGE == Const.XITONGACTION is true.
	 */
	public static final int SENMESAGE = 444;

	/**
	 * 443 fills the slot between SETBLACKLIST at 442 and the pair at 444.
	 */
	public static final int GETBLACKLIST = 443;

	/**
	 * GETMONEY also holds 445, the same case as the pair at 444.
	 */
	public static final int NOBOOKACTION = 445;

	public static final int GETMONEY = 445;

		/**
		 * INTEGRALFRAGMENTONE also holds 446.
		 */
		public static final int XIWEBACTION = 446;

		public static final int INTEGRALFRAGMENTONE = 446;

		/**
		 * CONSULTATIONDELIT also holds 447; since each of 444 to 447 is held twice, the span 442
		 * to 448 has eleven constants for seven numbers.
		 */
		public static final int YESREADACTION = 447;



		public static final int CONSULTATIONDELIT = 447;

		public static final int ADDRACTION = 448;

	/**
	 * From 449 the codes rise one per value to 455.
	 */
	public static final int MYCALLRECORD = 449;

	public static final int MYCALLRECORDS = 450;

	public static final int INDEXURL = 451;

	public static final int MYCHAANCE = 452;

	public static final int MIPCACAPTUREACTION = 453;

	public static final int REPLYTCTOUSERID = 454;

	public static final int REPLYTCID = 455;

	/**
	 * TUCAOACTION also holds 456, and TUCAODETAILACTION and PUBLISHTCID both hold 457, so neither
	 * pair can be told apart by value.
	 */
	public static final int PRAISELIST = 456;

	public static final int TUCAOACTION = 456;

	public static final int TUCAODETAILACTION = 457;

	public static final int PUBLISHTCID = 457;

	/**
	 * RELATEDLIST holds 459, the same as TUCAOZANOKACTION, while 458 belongs only to TUCAOHFACTION
	 * declared between them.
	 */
	public static final int RELATEDLIST = 459;

	public static final int TUCAOHFACTION = 458;

	/**
	 * Equal to RELATEDLIST, so Const.TUCAOZANOKACTION == Const.RELATEDLIST holds.
	 */
	public static final int TUCAOZANOKACTION = 459;

	/**
	 * From 460 to 509 each value belongs to exactly one constant.
	 */
	public static final int TUCAOZANNOACTION = 460;

	public static final int TUCAOHFZTACTION = 461;

	public static final int TUCAOHFYHACTION = 462;

	public static final int TUCAOJUBAOACTION = 463;

	public static final int DELETETCID = 464;

	public static final int DELETEREPLYID = 465;

	public static final int OVERCIRCLEACTION = 466;

	public static final int OVERCIRCLETHREEACTION = 467;

	public static final int OVERCIRCLETWOACTION = 468;

	public static final int OVERCIRCLEUSERACTION = 469;

	public static final int OVERCIRCLELBACTION = 470;

	public static final int XXSZDIALOGACTION = 471;

			/**
			 * Many codes from 472 to 488 end in ID and share a stem with a String below, as this
			 * one does with USERGETMYINVITATIONLIST; nothing in this class links an int to its
			 * String.
			 */
			public static final int USERGETMYINVITATIONLISTID = 472;

			public static final int INVITATIONUSERONEACTION = 473;

			public static final int USERINVITATIONUSERID = 474;

			public static final int USERINVITATIONEXPERTID = 475;

			public static final int GETALLEXPERTLISTID = 476;

			public static final int USERGETMYATTENTIONEXPERTLISTID = 477;

			public static final int USERSIGNOUTGROUPID = 478;

			public static final int OVERCIRCLECXACTION = 479;

			public static final int QUNTZACTION = 480;

			public static final int QUNTZNOACTION = 481;

			public static final int CIRCLEEXPLEACTION = 482;

			public static final int GETGROUPDETAILBYGROUPIDID = 483;

			public static final int GETXQACION = 484;

			public static final int USERGETIMSESSIONLISTID = 485;

			/**
			 * Its stem matches USERUPLOADCHATINFO, which names a QzService method, while
			 * UPLOADCHATINFO_ID at 384 matches UPLOADCHATINFO on ChatService, so the two codes,
			 * 486 and 384, pair with different services.
			 */
			public static final int USERUPLOADCHATINFOID = 486;

				public static final int INVITATIONXYACTION = 487;

				public static final int GETMYATTENTIONUSERID = 488;

				public static final int MYINVITATIONACTION = 489;

				public static final int ONEPEOPLEACTION = 490;

				public static final int MYPEOPLEACTION = 491;

	public static final int ERWEIMAACTION = 492;

	public static final int JUCAIBAOACTION = 493;

	public static final int GETINDEXACTILLISTID = 494;

	/**
	 * Shares a stem with the String STARTIMCALLING_NEW, one of three ListenerService calling
	 * method names.
	 */
	public static final int STARTIMCALLING_NEWID = 495;

	/**
	 * Shares a stem with the String GETCPARTICLEDETAIL, which names a CpService method.
	 */
	public static final int GETCPARTICLEDETAILID = 496; // 通过id获取到Cp的分数汇总，和步骤

	/**
	 * The four codes 497 to 500 share stems with USERBINDING, USERGETTOTALPROFIT, USERGETROFITLIST
	 * and USERGETSPREADCODE, all four naming SalesmanUserService methods.
	 */
	public static final int USERBINDINGID = 497; // 销售人员绑定关系

	public static final int USERGETTOTALPROFITID = 498; // 获取总收益

	public static final int USERGETROFITLISTID = 499; // 获取收益列表

	public static final int USERGETSPREADCODEID = 500;

	public static final int USERTRANSFERTOACCOUNTS = 501; // 转账到个人账户

	public static final int GETJCBSTATE = 502; // 查询当前的账户的状态

	/**
	 * Shares a stem with CHECK_USER_OLD_NEW, which also names a SalesmanUserService method.
	 */
	public static final int CHECK_USER_OLD_NEW_CODE = 503; // 判断用户是否是老用户

	/**
	 * The codes ending in _CODE from 503 to 508 match Strings without that suffix, such as
	 * GET_HOME_DONGTAI_LIST and CALL_400; GET_HOME_ARTICLE_LIST_CODE matches
	 * GET_HOME_ARTICLE_LIST_V157 instead.
	 */
	public static final int GET_HOME_DONGTAI_LIST_CODE = 504; // 首页近期动态

	public static final int GET_DOC_LIST_BANNER_LIST_CODE = 505;

	public static final int CALL_400_CODE = 506;

	public static final int GET_ALL_SERVICE_TIMES = 507; // 获取服务登陆的次数

	public static final int GET_HOME_ARTICLE_LIST_CODE = 508; // 获取文章列表

		/**
		 * At 509 this is the highest int in the class, so a new code above it cannot clash with
		 * any value here.
		 */
		public static final int CHECK = 509;

	// 远程调用的服务方法名
	public static final String User_getMyApplyTalkingList = "com.xlspa.service.mc.ListenerService$getMyApplyTalkingList";
	/**
	 * Each String from here has the form of a dotted class name, then '$', then a method name, and
	 * every class part starts with com.xlspa.service.mc, not this class's own package.
	 */
	public static final String User_getMyApplyTalkingToOthersList = "com.xlspa.service.mc.ListenerService$getMyApplyTalkingToOthersList";
	public static final String User_askQuestionToExpert = "com.xlspa.service.mc.QuestionService$askQuestionToExpert";
	public static final String User_rewardQuestion = "com.xlspa.service.mc.QuestionService$rewardQuestion";
	/**
	 * Holds the same text as TopChooseDiaLog_getExpertListByCondition; Java interns String
	 * constant expressions, so the two fields refer to one String object, equal under both == and
	 * equals.
	 */
	public static final String User_getExpertListByConditio = "com.xlspa.service.mc.ExpertService$getExpertListByCondition";
	public static final String User_getMyQuestionList = "com.xlspa.service.mc.QuestionService$getMyQuestionList";
	public static final String User_getMyAttentionQuestion = "com.xlspa.service.mc.QuestionService$getMyAttentionQuestion";

	public static final String User_queryQuestionList = "com.xlspa.service.mc.QuestionService$queryQuestionList";
	/**
	 * Identical text to User_getExpertListByConditio, so the two fields hold the same service
	 * method name.
	 */
	public static final String TopChooseDiaLog_getExpertListByCondition = "com.xlspa.service.mc.ExpertService$getExpertListByCondition";
	public static final String TopChooseDiaLog_getMentalTypeList = "com.xlspa.service.mc.MentalTypeService$getMentalTypeList";
	public static final String Expert_updateExpertPwd = "com.xlspa.service.mc.ExpertService$updateExpertPwd";
	public static final String Expert_getExpertPersonalInfo = "com.xlspa.service.mc.ExpertService$getExpertPersonalInfo";
	/**
	 * Names getListenerListByCondition_v157, which differs from the getListenerListByCondition
	 * held by MARGIN_FRAGMENT_ACTION only by that suffix.
	 */
	public static final String GET_QINGSUSHI_LIST_V157 = "com.xlspa.service.mc.ListenerService$getListenerListByCondition_v157";

	/**
	 * MARGIN_FRAGMENT_ACTION and ZERO_FRAGMENT_ACTION are Strings, while MARGINFRAGMENTACTION
	 * (354) and ZEROFRAGMENTACTION (355) are ints; the names differ only by underscores, so a
	 * mix-up changes the type and fails to compile wherever an int or a String is required.
	 */
	public static final String MARGIN_FRAGMENT_ACTION = "com.xlspa.service.mc.ListenerService$getListenerListByCondition";
	public static final String ZERO_FRAGMENT_ACTION = "com.xlspa.service.mc.ListenerService$getExpertListenerListByCondition";

	//判断是否是老用户
	public static final String CHECK_USER_OLD_NEW = "com.xlspa.service.mc.SalesmanUserService$isOldUser";
	//首页动态列表
	public static final String GET_HOME_DONGTAI_LIST = "com.xlspa.service.mc.DynamicOrderService$getDynamicOrderList";
	/**
	 * Names createWorldCode on SmsService, a different method from the createCode held by
	 * RegistrationGetAction_createCode.
	 */
	public static final String ReistrationWord = "com.xlspa.service.mc.SmsService$createWorldCode";
	//领取免费电话机会
	public static final String getMyChance = "com.xlspa.service.mc.CjService$getMyChance";
	//更新领取状态分享后
	public static final String updateMyChanceAfterShare = "com.xlspa.service.mc.CjService$updateMyChanceAfterShare";
	//首页的内层轮播，，点击跳转到 webview
	public static final String GET_DOC_LIST_BANNER_LIST = "com.xlspa.service.mc.ExpertBannerService$getExpertBannerList";
	/**
	 * Names getExpertImAccount on UserService, separate from getMyImAccount in User_getMyIm and
	 * getUserImAccount in User_getUserImAccount.
	 */
	public static final String GET_EXPERT_IM_API = "com.xlspa.service.mc.UserService$getExpertImAccount";
	/**
	 * Three Strings name a userCallBackExpert method: this one with _new on PhoneService,
	 * User_CallBackExpert on PhoneService, and User_userCallBackExpert on PrivateDoctorService,
	 * which differs from the second only in its class part.
	 */
	public static final String NEW_USERCALLBACKEXPERT = "com.xlspa.service.mc.PhoneService$userCallBackExpert_new";//支持付费的预约专家
	//测评的接口
	public static final String User_getCompanyHotTestItems = "com.xlspa.service.mc.CpService$getCompanyHotTestItems";//对应的公司信息

	public static final String User_getCpBanners = "com.xlspa.service.mc.CpService$getCpBanners";// 首页banner信息
	//进入webview
	public static final String getIndexUrl = "com.xlspa.service.mc.CjService$getIndexUrl";//新版本首页webview界面打开

	public static final String User_getMyCompanyUnits = "com.xlspa.service.mc.CpService$getMyCompanyUnits";//对应的公司信息

	public static final String User_addRewardMoney = "com.xlspa.service.mc.QuestionService$addRewardMoney";// 悬赏

	//绑定销售人员绑定关系
	public static final String USERBINDING = "com.xlspa.service.mc.SalesmanUserService$userBinding";
	//查询总收益
	public static final String USERGETTOTALPROFIT = "com.xlspa.service.mc.SalesmanUserService$userGetTotalProfit";
	public static final String USERGETROFITLIST = "com.xlspa.service.mc.SalesmanUserService$userGetProfitList";
	//获取推广码
	public static final String USERGETSPREADCODE = "com.xlspa.service.mc.SalesmanUserService$userGetSpreadCode";
	public static final String getComplaintDetail = "com.xlspa.service.mc.ComplaintService$getComplaintDetail";
	//投诉接口
	public static final String User_complaint = "com.xlspa.service.mc.ComplaintService$complaint";
	public static final String Experts_getExpertMentalServiceListInfo = "com.xlspa.service.mc.ExpertService$getExpertMentalServiceList";
	public static final String RegistrationGetAction_createCode = "com.xlspa.service.mc.SmsService$createCode";
	//会话列表 获取会话列表
	public static final String USERGETIMSESSIONLIST = "com.xlspa.service.mc.ImSessionService$userGetImSessionList";
	//上传用户会话信息
	public static final String USERUPLOADCHATINFO = "com.xlspa.service.mc.QzService$userUploadChatInfo";
	//发起 圈子获取关注用户
	public static final String GETMYATTENTIONUSER = "com.xlspa.service.mc.QzService$getMyAttentionUser";
	//获取详情
	public static final String GETGROUPDETAILBYGROUPID = "com.xlspa.service.mc.QzService$getGroupDetailByGroupId";
	//退出圈子
	public static final String USERSIGNOUTGROUP = "com.xlspa.service.mc.QzService$userSignoutGroup";
	/**
	 * This String and the other QzService names around it, nine from USERUPLOADCHATINFO to
	 * USERGETMYINVITATIONLIST, each share a stem with an int code ending in ID from 472 to 488.
	 */
	public static final String USERINVITATIONEXPERT = "com.xlspa.service.mc.QzService$userInvitationExpert";
	public static final String USERINVITATIONUSER = "com.xlspa.service.mc.QzService$userInvitationUser";
	//圈子-Index-获取所有专家列表
	public static final String GETALLEXPERTLIST = "com.xlspa.service.mc.QzService$getAllExpertList";
	public static final String USERGETMYATTENTIONEXPERTLIST = "com.xlspa.service.mc.QzService$userGetMyAttentionExpertList";
	//	圈子-我-获取用户我邀请的小组列表
	public static final String USERGETMYINVITATIONLIST = "com.xlspa.service.mc.QzService$userGetMyInvitationList";
	//百度推送
	public static final String User_bindChannelId = "com.xlspa.service.mc.PushService$bindChannelId";
	public static final String GET_HOME_ARTICLE_LIST_V157 = "com.xlspa.service.mc.ArticleService$getIndexPicArticleList";

    //来电请求        用户拨打400
    public static final String CALL_400 = "com.xlspa.service.mc.ListenerService$startIMCalling_New_v157";
    /**
     * Names updateConversationTime_New, distinct from the plain updateConversationTime held by
     * both Call_updateConversationTime and User_updateConversationTime.
     */
    public static final String UPDATACONVERSATIONTIME_NEW = "com.xlspa.service.mc.ListenerService$updateConversationTime_New";
    public static final String User_getUserPersonalInfo = "com.xlspa.service.mc.UserService$getUserPersonalInfo";

	public static final String IM_getNameAndHeadImgByImAccountBat = "com.xlspa.service.mc.ChatService$getNameAndHeadImgByImAccountBat";

	public static final String userSetBlackList = "com.xlspa.service.mc.ListenerService$userSetBlackList";
	public static final String userSetOffBlackList = "com.xlspa.service.mc.ListenerService$userSetOffBlackList";
	public static final String userGetBlackList = "com.xlspa.service.mc.ListenerService$userGetBlackList";
	public static final String userGetMyCallRecord = "com.xlspa.service.mc.ListenerService$userGetMyCallRecord";

	/**
	 * Identical text to User_updateConversationTime below; both are interned constants, so the two
	 * fields are the same String object.
	 */
	public static final String Call_updateConversationTime = "com.xlspa.service.mc.ListenerService$updateConversationTime";
	/**
	 * Go by the value: it names getTalkingStatus on ListenerService, not a method matching the
	 * field name.
	 */
	public static final String Chat_getMyselfListenerInfo = "com.xlspa.service.mc.ListenerService$getTalkingStatus";
	public static final String Chat_releaseTalking = "com.xlspa.service.mc.ListenerService$releaseTalking";
	//找专家
	public static final String Consultant_getExpertListInfo = "com.xlspa.service.mc.ExpertService$getExpertList";
	//专家的悬赏列表信息
	public static final String ExpertsCasePosiAction_queryExpertQuestionList = "com.xlspa.service.mc.QuestionService$queryExpertQuestionList";
	public static final String ReservationLine_getMentalServiceEvaluationListInfo = "com.xlspa.service.mc.MentalServiceService$getMentalServiceEvaluationList";
	/**
	 * The text names getExpertListByServiceId on ExpertService.
	 */
	public static final String PrvivateDoctorAction_PrivateDoctorExpertList = "com.xlspa.service.mc.ExpertService$getExpertListByServiceId";
	public static final String StartCall_startIMCalling = "com.xlspa.service.mc.ListenerService$startIMCalling";
	/**
	 * ListenerService has three calling names here: startIMCalling in StartCall_startIMCalling,
	 * startIMCalling_New in this field, and startIMCalling_New_v157 in CALL_400.
	 */
	public static final String STARTIMCALLING_NEW = "com.xlspa.service.mc.ListenerService$startIMCalling_New";
	public static final String Tilt_getListenerInfo = "com.xlspa.service.mc.ListenerService$getListenerInfo";
	public static final String UPLOADCHATINFO = "com.xlspa.service.mc.ChatService$uploadChatInfo";

	/**
	 * Expert_login, Expert_logout and Expert_register name ExpertService methods, while
	 * User_login, User_logout and User_register below use the same method names on UserService, so
	 * only the class part tells each pair apart.
	 */
	public static final String Expert_login = "com.xlspa.service.mc.ExpertService$login";
	public static final String Expert_logout = "com.xlspa.service.mc.ExpertService$logout";
	public static final String Expert_register = "com.xlspa.service.mc.ExpertService$register";
	public static final String Expert_updateExpertInfo = "com.xlspa.service.mc.ExpertService$updateExpertInfo";

	// 文章
	public static final String DT_cancelPraiseArticle = "com.xlspa.service.mc.ArticleService$cancelPraiseArticle";
	/**
	 * The five DT_ Strings, the two Over_DT_ Strings and GETINDEXACTILLIST all name ArticleService
	 * methods; GETCPARTICLEDETAIL names CpService instead.
	 */
	public static final String DT_getArticleReplys = "com.xlspa.service.mc.ArticleService$getArticleReplys";
	public static final String DT_isPraiseArticle = "com.xlspa.service.mc.ArticleService$isPraiseArticle";
	public static final String DT_praiseArticle = "com.xlspa.service.mc.ArticleService$praiseArticle";
	public static final String DT_replyArticle = "com.xlspa.service.mc.ArticleService$replyArticle";
	public static final String Over_DT_getArticleDetail = "com.xlspa.service.mc.ArticleService$getArticleDetail";// 文章详情
	public static final String Over_DT_getArticleList = "com.xlspa.service.mc.ArticleService$getArticleList";// 文章信息
	public static final String GETINDEXACTILLIST = "com.xlspa.service.mc.ArticleService$getIndexActilList";
	public static final String GETCPARTICLEDETAIL = "com.xlspa.service.mc.CpService$getCpArticleDetail";

	// 吐槽
	public static final String TUCAOGETTCLIST = "com.xlspa.service.mc.SnsService$getTcList";
	/**
	 * With TUCAOGETTCLIST above, the eight Strings down to GET_RELATEDLIST name SnsService
	 * methods; the matching int codes PUBLISHTCID, PRAISELIST and RELATEDLIST are among those
	 * sharing the values 457, 456 and 459.
	 */
	public static final String PUBLISHTC = "com.xlspa.service.mc.SnsService$publishTc";
	public static final String REPLYTC = "com.xlspa.service.mc.SnsService$replyTc";
	public static final String REPLYTCTOUSER = "com.xlspa.service.mc.SnsService$replyTcToUser";
	public static final String DELETETC = "com.xlspa.service.mc.SnsService$deleteTc";
	public static final String DELETEREPLY = "com.xlspa.service.mc.SnsService$deleteReply";
	public static final String GET_PRAISELIST = "com.xlspa.service.mc.SnsService$getPraiseList";
	public static final String GET_RELATEDLIST = "com.xlspa.service.mc.SnsService$getRelatedList";

	public static final String User_APPBANNERLIST = "com.xlspa.service.mc.AppBannerService$getAppBannerList";// 获取Banner列表
	/**
	 * Shares a stem with the int CALLEXPERTFORINFO at 390.
	 */
	public static final String User_CALLEXPERTFORINFO = "com.xlspa.service.mc.PrivateDoctorService$userCallExpertForInfo";
	public static final String User_CallBackExpert = "com.xlspa.service.mc.PhoneService$userCallBackExpert";
	/**
	 * Paired by name with the int User_GetResult_Code at 435.
	 */
	public static final String User_GetResult = "com.xlspa.service.mc.CpService$getScl90FactorResult";
	public static final String User_acceptTalking = "com.xlspa.service.mc.ListenerService$acceptTalking";
	public static final String User_addMyPrivateDoctorComment = "com.xlspa.service.mc.PrivateDoctorService$addMyPrivateDoctorComment";
	public static final String User_applyTalking = "com.xlspa.service.mc.ListenerService$applyTalking";
	/**
	 * The attention names come in sets by target: attentionExpert, cancelAttentionExpert and
	 * isAttentionExpert on UserService, the matching Question set on QuestionService, and the User
	 * set on UserService.
	 */
	public static final String User_attentionExpert = "com.xlspa.service.mc.UserService$attentionExpert";
	public static final String User_attentionQuestion = "com.xlspa.service.mc.QuestionService$attentionQuestion";
	public static final String User_attentionUser = "com.xlspa.service.mc.UserService$attentionUser";
	public static final String User_cancelAttentionExpert = "com.xlspa.service.mc.UserService$cancelAttentionExpert";
	public static final String User_cancelAttentionQuestion = "com.xlspa.service.mc.QuestionService$cancelAttentionQuestion";
	public static final String User_cancelAttentionUser = "com.xlspa.service.mc.UserService$cancelAttentionUser";
	public static final String User_checkCode = "com.xlspa.service.mc.SmsService$checkCode";
	public static final String User_declaration = "com.xlspa.service.mc.AboutService$declaration";
	public static final String User_evaluationBookingAppointment = "com.xlspa.service.mc.BookingAppointmentService$evaluationBookingAppointment";
	public static final String User_evaluationPhoneBooking = "com.xlspa.service.mc.PhoneService$evaluationPhoneBooking";
	public static final String User_evaluationQuestion = "com.xlspa.service.mc.QuestionService$evaluationQuestion";
	public static final String User_feedback = "com.xlspa.service.mc.AboutService$feedback";
	public static final String User_getAboutInfo = "com.xlspa.service.mc.AboutService$getAboutInfo";
	/**
	 * Unlike its neighbours, its class part is AccountCenter rather than a name ending in Service.
	 */
	public static final String User_getAccountRecords = "com.xlspa.service.mc.AccountCenter$getAccountRecords";// 我的账户信息
	public static final String User_getAllEvaluationList = "com.xlspa.service.mc.MentalServiceService$getAllEvaluationList";
	public static final String User_getEvaluation = "com.xlspa.service.mc.EvaluationService$getEvaluation";
	public static final String User_getExpertBookingAddrType = "com.xlspa.service.mc.BookingAppointmentService$getExpertBookingAddrType";
	public static final String User_getExpertLocation = "com.xlspa.service.mc.ExpertService$getExpertLocation";
	public static final String User_getExpertPhoneWorkTime = "com.xlspa.service.mc.PhoneService$getExpertPhoneWorkTime";
	public static final String User_getLatestVersion = "com.xlspa.service.mc.AppVersionService$getLatestVersion";// 获取最新版本信息
	public static final String User_getMyAllQuestionList = "com.xlspa.service.mc.QuestionService$getMyAllQuestionList";
	public static final String User_getMyAttentionExpe = "com.xlspa.service.mc.UserService$getMyAttentionExpert";
	/**
	 * The text names getMyBookingAppointmentByBusinessState, which is longer than the field name
	 * suggests.
	 */
	public static final String User_getMyBookingAppointment = "com.xlspa.service.mc.BookingAppointmentService$getMyBookingAppointmentByBusinessState";
	public static final String User_getMyCommunicationQuestionList = "com.xlspa.service.mc.QuestionService$getMyCommunicationQuestionList";
	public static final String User_getMyIm = "com.xlspa.service.mc.UserService$getMyImAccount";
	public static final String User_getMyIsEndQuestionList = "com.xlspa.service.mc.QuestionService$getMyIsEndQuestionList";
	public static final String User_getMyOutpatientAppointment = "com.xlspa.service.mc.OutpatientAppointmentService$getMyOutpatientAppointment";
	public static final String User_getMyPastPrivateDoctorList = "com.xlspa.service.mc.PrivateDoctorService$getMyPastPrivateDoctorList";
	public static final String User_getMyPrivateDoctorList = "com.xlspa.service.mc.PrivateDoctorService$getMyPrivateDoctorList";
	public static final String User_getMyPrivateDoctorStatus = "com.xlspa.service.mc.PrivateDoctorService$getMyPrivateDoctorStatus";
	public static final String User_getMySchoolUnits = "com.xlspa.service.mc.CpService$getMySchoolUnits";
	public static final String User_getMyWaitToReplyQuestionList = "com.xlspa.service.mc.QuestionService$getMyWaitToReplyQuestionList";
	public static final String User_getNameAndHeadImgByImAccount = "com.xlspa.service.mc.ChatService$getNameAndHeadImgByImAccount";
	public static final String User_getPrivateDoctorService = "com.xlspa.service.mc.PrivateDoctorService$getPrivateDoctorServiceByPrivateDoctorId";
	public static final String User_getUserImAccount = "com.xlspa.service.mc.UserService$getUserImAccount";
	public static final String User_isAttentionExpert = "com.xlspa.service.mc.UserService$isAttentionExpert";
	public static final String User_isAttentionQuestion = "com.xlspa.service.mc.QuestionService$isAttentionQuestion";
	public static final String User_isAttentionUser = "com.xlspa.service.mc.UserService$isAttentionUser";
	public static final String User_listExpertBookingAddr = "com.xlspa.service.mc.BookingAppointmentService$listExpertBookingAddr";
	public static final String User_login = "com.xlspa.service.mc.UserService$login";
	public static final String User_logout = "com.xlspa.service.mc.UserService$logout";
	public static final String User_openListenerService = "com.xlspa.service.mc.ListenerService$openListenerService";
	public static final String User_queryCompanys = "com.xlspa.service.mc.CpService$queryCompanys";
	public static final String User_queryUnitTestItems = "com.xlspa.service.mc.CpService$queryUnitTestItems";
	public static final String User_rechargeAlipay = "com.xlspa.service.mc.UserService$recharge";
	public static final String User_refuseTalking = "com.xlspa.service.mc.ListenerService$refuseTalking";
	public static final String User_register = "com.xlspa.service.mc.UserService$register";
	public static final String User_resetPassword = "com.xlspa.service.mc.UserService$resetPassword";
	/**
	 * Shares a stem with the int IMACCOUNTHEARTBEAT at 429.
	 */
	public static final String User_setImAccountHeartbeat = "com.xlspa.service.mc.UserService$setImAccountHeartbeat";
	public static final String User_shareForRecord = "com.xlspa.service.mc.UserService$shareForRecord";
	public static final String User_testResult = "com.xlspa.service.mc.CpService$getMyPersonalTestResult";
	public static final String User_updateConversationTime = "com.xlspa.service.mc.ListenerService$updateConversationTime";
	public static final String User_updateListenerPrice = "com.xlspa.service.mc.ListenerService$updateListenerPrice";
	public static final String User_updateUserInfo = "com.xlspa.service.mc.UserService$updateUserInfo";
	public static final String User_updateUserPwd = "com.xlspa.service.mc.UserService$updateUserPwd";
	public static final String User_userCallBackExpert = "com.xlspa.service.mc.PrivateDoctorService$userCallBackExpert";
	public static final String User_userDeleteMessageById = "com.xlspa.service.mc.MessageService$userDeleteMessageById";
	public static final String User_userGetBookingAppointmentById = "com.xlspa.service.mc.BookingAppointmentService$userGetBookingAppointmentById";
	public static final String User_userGetBookingPhoneDetail = "com.xlspa.service.mc.PhoneService$userGetBookingPhoneDetail";
	public static final String User_userGetMessagesByExpertId = "com.xlspa.service.mc.MessageService$userGetMessagesByExpertId";

	//电话咨询获取用户余额
	public static final String getMyScoreRecord = "com.xlspa.service.mc.UserService$getMyScoreRecord";
	/**
	 * Like sendNotifySms below, names a ListenerService method rather than a method on SmsService.
	 */
	public static final String getSmsPrice = "com.xlspa.service.mc.ListenerService$getSmsPrice";
	public static final String sendNotifySms = "com.xlspa.service.mc.ListenerService$sendNotifySms";
}
