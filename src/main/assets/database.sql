-- Schema and shipped rows of the app's database; DBHelper runs it once on first use.
CREATE TABLE Kuran (Id INTEGER PRIMARY KEY, Sayfa INTEGER NOT NULL, Sure INTEGER NOT NULL, Ayet INTEGER NOT NULL, Cuz INTEGER NOT NULL, Favori INTEGER NOT NULL DEFAULT 0, Secde INTEGER NOT NULL DEFAULT 0, textArapca TEXT NOT NULL, textTurkce TEXT NOT NULL);
CREATE TABLE translation_tr (Id INTEGER PRIMARY KEY, text TEXT NOT NULL);
CREATE TABLE translation_en (Id INTEGER PRIMARY KEY, text TEXT NOT NULL);
CREATE TABLE AyetHadis (GunId INTEGER PRIMARY KEY, AyetBaslik TEXT NOT NULL, AyetKaynak TEXT NOT NULL, HadisBaslik TEXT NOT NULL, HadisKaynak TEXT NOT NULL);
CREATE TABLE AyetHadis_en (GunId INTEGER PRIMARY KEY, AyetBaslik TEXT NOT NULL, AyetKaynak TEXT NOT NULL, HadisBaslik TEXT NOT NULL, HadisKaynak TEXT NOT NULL);
CREATE TABLE DiniGunler (MiladiGun TEXT NOT NULL, DiniGunTypeId INTEGER NOT NULL);
CREATE TABLE GunBilgileri (GunId INTEGER PRIMARY KEY, HicriGun TEXT NOT NULL, GunlukDuaArapca TEXT, GunlukDuaOkunus TEXT, GunlukDuaTurkce TEXT, GunlukDuaIngilizce TEXT, GununTeravihFazileti TEXT);
CREATE TABLE Zikir (ZikirId INTEGER PRIMARY KEY AUTOINCREMENT, ZikirAdi TEXT NOT NULL, ZikirHedef INTEGER NOT NULL, ZikirImame INTEGER NOT NULL, ZikirCekilen INTEGER NOT NULL DEFAULT 0);
CREATE TABLE Vakit (SeneId INTEGER NOT NULL, GunId INTEGER NOT NULL, SehirId INTEGER NOT NULL, Imsak TEXT NOT NULL, Gunes TEXT NOT NULL, Ogle TEXT NOT NULL, Ikindi TEXT NOT NULL, Aksam TEXT NOT NULL, Yatsi TEXT NOT NULL, Kible TEXT, PRIMARY KEY (SehirId, SeneId, GunId));
CREATE TABLE Cevsen (CevsenId INTEGER PRIMARY KEY, CevsenArapca TEXT, CevsenTurkce TEXT, CevsenMeal TEXT);
INSERT INTO Kuran (Id, Sayfa, Sure, Ayet, Cuz, Favori, Secde, textArapca, textTurkce) VALUES
(1, 1, 1, 1, 1, 0, 0, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Bismillâhirrahmânirrahîm.'),
(2, 1, 1, 2, 1, 0, 0, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'Elhamdü lillâhi rabbil''âlemîn.'),
(3, 1, 1, 3, 1, 0, 0, 'الرَّحْمَٰنِ الرَّحِيمِ', 'Errahmânirrahîm.'),
(4, 1, 1, 4, 1, 0, 0, 'مَالِكِ يَوْمِ الدِّينِ', 'Mâliki yevmiddîn.'),
(5, 1, 1, 5, 1, 0, 0, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'İyyâke na''büdü ve iyyâke neste''în.'),
(6, 1, 1, 6, 1, 0, 0, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'İhdinessırâtal müstakîm.'),
(7, 1, 1, 7, 1, 0, 0, 'صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ', 'Sırâtallezîne en''amte aleyhim ğayril mağdûbi aleyhim ve leddâllîn.'),
(6222, 604, 112, 1, 30, 0, 0, 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'Kul hüvallâhü ehad.'),
(6223, 604, 112, 2, 30, 0, 0, 'اللَّهُ الصَّمَدُ', 'Allâhüssamed.'),
(6224, 604, 112, 3, 30, 0, 0, 'لَمْ يَلِدْ وَلَمْ يُولَدْ', 'Lem yelid ve lem yûled.'),
(6225, 604, 112, 4, 30, 0, 0, 'وَلَمْ يَكُنْ لَهُ كُفُوًا أَحَدٌ', 'Ve lem yekün lehû küfüven ehad.'),
(6226, 604, 113, 1, 30, 0, 0, 'قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ', 'Kul eûzü birabbil felak.'),
(6227, 604, 113, 2, 30, 0, 0, 'مِنْ شَرِّ مَا خَلَقَ', 'Min şerri mâ halak.'),
(6228, 604, 113, 3, 30, 0, 0, 'وَمِنْ شَرِّ غَاسِقٍ إِذَا وَقَبَ', 'Ve min şerri ğâsikın izâ vekab.'),
(6229, 604, 113, 4, 30, 0, 0, 'وَمِنْ شَرِّ النَّفَّاثَاتِ فِي الْعُقَدِ', 'Ve min şerrinneffâsâti fil''ukad.'),
(6230, 604, 113, 5, 30, 0, 0, 'وَمِنْ شَرِّ حَاسِدٍ إِذَا حَسَدَ', 'Ve min şerri hâsidin izâ hased.'),
(6231, 604, 114, 1, 30, 0, 0, 'قُلْ أَعُوذُ بِرَبِّ النَّاسِ', 'Kul eûzü birabbinnâs.'),
(6232, 604, 114, 2, 30, 0, 0, 'مَلِكِ النَّاسِ', 'Melikinnâs.'),
(6233, 604, 114, 3, 30, 0, 0, 'إِلَٰهِ النَّاسِ', 'İlâhinnâs.'),
(6234, 604, 114, 4, 30, 0, 0, 'مِنْ شَرِّ الْوَسْوَاسِ الْخَنَّاسِ', 'Min şerril vesvâsil hannâs.'),
(6235, 604, 114, 5, 30, 0, 0, 'الَّذِي يُوَسْوِسُ فِي صُدُورِ النَّاسِ', 'Ellezî yüvesvisü fî sudûrinnâs.'),
(6236, 604, 114, 6, 30, 0, 0, 'مِنَ الْجِنَّةِ وَالنَّاسِ', 'Minel cinneti vennâs.');
INSERT INTO translation_tr (Id, text) VALUES
(1, 'Merhameti her şeyi kuşatan, şefkati hiç tükenmeyen Allah''ın adıyla başlarım.'),
(2, 'Her türlü övgü, bütün varlıkların Rabbi olan Allah''a aittir.'),
(3, 'O, rahmeti herkese ulaşan ve merhameti hep süren Rabdir.'),
(4, 'Karşılık gününün tek sahibi ve hâkimi O''dur.'),
(5, 'Rabbimiz, yalnızca sana kulluk eder, yalnızca senden yardım isteriz.'),
(6, 'Bizi dosdoğru olan yola ilet.'),
(7, 'Lütfettiğin kimselerin yoluna ilet, öfkeni hak edenlerin ve yolunu şaşıranların yoluna değil.'),
(6222, 'De ki: O, Allah''tır, bir ve tektir.'),
(6223, 'Allah hiçbir şeye muhtaç değildir, her şey O''na muhtaçtır.'),
(6224, 'O, kimseyi doğurmamış ve kimseden doğmamıştır.'),
(6225, 'Hiçbir varlık O''nun dengi ve benzeri değildir.'),
(6226, 'De ki: Sabahı karanlıktan ayırıp ağartan Rabbe sığınırım,'),
(6227, 'yarattığı şeylerin verebileceği zarardan,'),
(6228, 'her yeri kapladığında gecenin karanlığının zararından,'),
(6229, 'düğümlere üfleyerek büyü yapanların zararından,'),
(6230, 've kıskançlığını gösterdiği zaman kıskancın zararından.'),
(6231, 'De ki: İnsanların Rabbine sığınırım,'),
(6232, 'insanların gerçek hükümdarına,'),
(6233, 'insanların ilahına,'),
(6234, 'fısıldayıp sonra gizlenen sinsi vesvesecinin zararından,'),
(6235, 'ki o, insanların gönüllerine kötü düşünceler fısıldar,'),
(6236, 'ister cinlerden ister insanlardan olsun.');
INSERT INTO translation_en (Id, text) VALUES
(1, 'I begin in the name of God, whose mercy embraces all and whose compassion never ends.'),
(2, 'All praise is due to God, Lord of every world and all that lives in it.'),
(3, 'He is the one whose mercy reaches everyone and whose compassion lasts.'),
(4, 'He alone is Master of the Day of Recompense.'),
(5, 'Our Lord, You alone do we worship and You alone do we ask for help.'),
(6, 'Lead us along the straight way.'),
(7, 'The way of those You have blessed, not of those who have earned Your anger, nor of those who have lost their way.'),
(6222, 'Say: He is God, One and Unique.'),
(6223, 'God needs nothing, and everything needs Him.'),
(6224, 'He has no offspring, and He was born of no one.'),
(6225, 'And nothing at all is His equal.'),
(6226, 'Say: I seek shelter with the Lord who brings forth the dawn,'),
(6227, 'from the harm of what He has made,'),
(6228, 'from the harm of the dark night when it spreads over all,'),
(6229, 'from the harm of those who work spells by blowing on knots,'),
(6230, 'and from the harm of the envier when he acts on his envy.'),
(6231, 'Say: I seek shelter with the Lord of mankind,'),
(6232, 'the true King of mankind,'),
(6233, 'the God of mankind,'),
(6234, 'from the harm of the whisperer who whispers and then slips away,'),
(6235, 'the one who whispers evil thoughts into people''s hearts,'),
(6236, 'whether he is of the jinn or of mankind.');
INSERT INTO AyetHadis (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) VALUES
(1, 'Allah hiç kimseye taşıyamayacağı bir yük yüklemez.', 'Bakara, 2/286', 'İşler niyetlere göre değer bulur, herkes niyet ettiğinin karşılığını alır.', 'Buhârî, Bed''ü''l-vahy 1'),
(2, 'Unutmayın, her güçlüğün yanında bir kolaylık vardır.', 'İnşirâh, 94/5-6', 'Kolaylaştırın, zorlaştırmayın. Müjdeleyin, insanları kaçırmayın.', 'Buhârî, İlim 11'),
(3, 'Siz beni anın ki ben de sizi anayım. Bana şükredin, nankörlük etmeyin.', 'Bakara, 2/152', 'Kendiniz için istediğinizi kardeşiniz için de istemedikçe gerçek anlamda iman etmiş olmazsınız.', 'Buhârî, Îmân 7'),
(4, 'Kalpler ancak Allah''ı anmakla huzura kavuşur.', 'Ra''d, 13/28', 'Gerçek Müslüman, dilinden ve elinden diğer insanların emin olduğu kişidir.', 'Buhârî, Îmân 4'),
(5, 'Allah katında en değerli olanınız, O''na karşı sorumluluk bilinci en güçlü olanınızdır.', 'Hucurât, 49/13', 'Allah''a ve ahiret gününe inanan kişi ya güzel söz söylesin ya da sussun.', 'Müslim, Îmân 74'),
(6, 'Allah''ın rahmetinden ümidinizi kesmeyin, O bütün günahları bağışlar.', 'Zümer, 39/53', 'Temizlik imanın yarısıdır.', 'Müslim, Tahâret 1'),
(7, 'Ey inananlar, sabır ve namazla yardım isteyin. Allah sabredenlerle beraberdir.', 'Bakara, 2/153', 'Asıl güçlü olan, güreşte rakibini yenen değil, öfkelendiğinde kendine hâkim olandır.', 'Buhârî, Edeb 76'),
(8, 'Allah adaleti, iyiliği ve yakınlara yardım etmeyi emreder.', 'Nahl, 16/90', 'Başkalarına merhamet etmeyen kişi merhamet görmez.', 'Buhârî, Edeb 18'),
(9, 'Kullarım beni sorarlarsa, ben onlara çok yakınım. Bana dua edenin duasına karşılık veririm.', 'Bakara, 2/186', 'Ramazan orucunu inanarak ve karşılığını Allah''tan bekleyerek tutanın geçmiş günahları bağışlanır.', 'Buhârî, Îmân 28'),
(10, 'Rabbin, yalnız kendisine kulluk etmenizi ve anne babanıza iyilikle davranmanızı emretti.', 'İsrâ, 17/23', 'Din, samimiyet ve iyi niyetle öğüt vermektir.', 'Müslim, Îmân 95'),
(11, 'Onlar bollukta da darlıkta da Allah yolunda verir, öfkelerini yener ve insanları bağışlarlar. Allah iyilik yapanları sever.', 'Âl-i İmrân, 3/134', 'Sizin en hayırlınız, Kur''an''ı öğrenen ve onu başkalarına öğretendir.', 'Buhârî, Fezâilü''l-Kur''ân 21'),
(12, 'De ki: Rabbim, bilgimi artır.', 'Tâhâ, 20/114', 'Kardeşinin yüzüne gülümsemen bile bir sadakadır.', 'Tirmizî, Birr 36');
INSERT INTO AyetHadis (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 12, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis WHERE GunId + 12 <= 366;
INSERT INTO AyetHadis (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 24, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis WHERE GunId + 24 <= 366;
INSERT INTO AyetHadis (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 48, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis WHERE GunId + 48 <= 366;
INSERT INTO AyetHadis (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 96, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis WHERE GunId + 96 <= 366;
INSERT INTO AyetHadis (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 192, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis WHERE GunId + 192 <= 366;
INSERT INTO AyetHadis_en (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) VALUES
(1, 'God does not place on any soul a burden greater than it can carry.', 'Al-Baqarah, 2:286', 'Deeds are valued by their intentions, and everyone receives what they intended.', 'Bukhari, Bad'' al-Wahy 1'),
(2, 'Remember that with every hardship there comes ease.', 'Ash-Sharh, 94:5-6', 'Make things easy, not hard. Bring good news and do not drive people away.', 'Bukhari, Ilm 11'),
(3, 'Remember Me and I will remember you. Be thankful to Me and do not be ungrateful.', 'Al-Baqarah, 2:152', 'None of you truly believes until he wishes for his brother what he wishes for himself.', 'Bukhari, Iman 7'),
(4, 'It is in the remembrance of God that hearts find rest.', 'Ar-Ra''d, 13:28', 'A true Muslim is one from whose tongue and hand other people are safe.', 'Bukhari, Iman 4'),
(5, 'The noblest of you in God''s sight is the one most mindful of Him.', 'Al-Hujurat, 49:13', 'Whoever believes in God and the Last Day should speak good or stay silent.', 'Muslim, Iman 74'),
(6, 'Never lose hope in God''s mercy, for He forgives all sins.', 'Az-Zumar, 39:53', 'Cleanliness is half of faith.', 'Muslim, Tahara 1'),
(7, 'You who believe, seek help through patience and prayer. God is with those who are patient.', 'Al-Baqarah, 2:153', 'The strong one is not the one who wins at wrestling, but the one who controls himself when angry.', 'Bukhari, Adab 76'),
(8, 'God commands justice, doing good and helping one''s relatives.', 'An-Nahl, 16:90', 'Whoever shows no mercy to others will not be shown mercy.', 'Bukhari, Adab 18'),
(9, 'When My servants ask about Me, I am near. I answer the call of whoever calls on Me.', 'Al-Baqarah, 2:186', 'Whoever fasts Ramadan with faith and hoping for God''s reward has his past sins forgiven.', 'Bukhari, Iman 28'),
(10, 'Your Lord has commanded that you serve none but Him and that you treat your parents with kindness.', 'Al-Isra, 17:23', 'Religion is sincerity and giving good counsel.', 'Muslim, Iman 95'),
(11, 'They give in times of ease and hardship, hold back their anger and forgive people. God loves those who do good.', 'Al Imran, 3:134', 'The best of you are those who learn the Quran and teach it to others.', 'Bukhari, Fada''il al-Quran 21'),
(12, 'Say: My Lord, increase me in knowledge.', 'Ta-Ha, 20:114', 'Even smiling at your brother is an act of charity.', 'Tirmidhi, Birr 36');
INSERT INTO AyetHadis_en (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 12, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis_en WHERE GunId + 12 <= 366;
INSERT INTO AyetHadis_en (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 24, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis_en WHERE GunId + 24 <= 366;
INSERT INTO AyetHadis_en (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 48, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis_en WHERE GunId + 48 <= 366;
INSERT INTO AyetHadis_en (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 96, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis_en WHERE GunId + 96 <= 366;
INSERT INTO AyetHadis_en (GunId, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak) SELECT GunId + 192, AyetBaslik, AyetKaynak, HadisBaslik, HadisKaynak FROM AyetHadis_en WHERE GunId + 192 <= 366;
INSERT INTO DiniGunler (MiladiGun, DiniGunTypeId) VALUES
('2.1.2015', 18),
('20.4.2015', 1),
('23.4.2015', 2),
('15.5.2015', 3),
('1.6.2015', 4),
('18.6.2015', 5),
('13.7.2015', 6),
('16.7.2015', 7),
('17.7.2015', 8),
('18.7.2015', 9),
('19.7.2015', 10),
('23.9.2015', 11),
('24.9.2015', 12),
('25.9.2015', 13),
('26.9.2015', 14),
('27.9.2015', 15),
('14.10.2015', 16),
('23.10.2015', 17),
('22.12.2015', 18),
('7.4.2016', 2),
('8.4.2016', 1),
('3.5.2016', 3),
('21.5.2016', 4),
('6.6.2016', 5),
('1.7.2016', 6),
('4.7.2016', 7),
('5.7.2016', 8),
('6.7.2016', 9),
('7.7.2016', 10),
('11.9.2016', 11),
('12.9.2016', 12),
('13.9.2016', 13),
('14.9.2016', 14),
('15.9.2016', 15),
('2.10.2016', 16),
('11.10.2016', 17),
('11.12.2016', 18),
('29.3.2017', 1),
('30.3.2017', 2),
('23.4.2017', 3),
('10.5.2017', 4),
('27.5.2017', 5),
('21.6.2017', 6),
('24.6.2017', 7),
('25.6.2017', 8),
('26.6.2017', 9),
('27.6.2017', 10),
('31.8.2017', 11),
('1.9.2017', 12),
('2.9.2017', 13),
('3.9.2017', 14),
('4.9.2017', 15),
('21.9.2017', 16),
('30.9.2017', 17),
('29.11.2017', 18);
INSERT INTO GunBilgileri (GunId, HicriGun, GunlukDuaArapca, GunlukDuaOkunus, GunlukDuaTurkce, GunlukDuaIngilizce, GununTeravihFazileti) VALUES
(169, '1', 'رَبَّنَا آتِنَا فِي الدُّنْيَا حَسَنَةً وَفِي الْآخِرَةِ حَسَنَةً وَقِنَا عَذَابَ النَّارِ', 'Rabbenâ âtinâ fi''d-dünyâ haseneten ve fi''l-âhireti haseneten ve kınâ azâbe''n-nâr.', 'Rabbimiz, bize bu dünyada da ahirette de güzellik ver ve bizi ateşin azabından koru. (Bakara, 2/201)', 'Our Lord, grant us good in this world and good in the Hereafter, and guard us from the punishment of the Fire. (Al-Baqarah, 2:201)', 'Teravih, Ramazan gecelerini ibadetle değerlendirmektir. Bu gecenin namazını cemaatle kılmaya gayret edelim.'),
(170, '2', 'رَبِّ اشْرَحْ لِي صَدْرِي وَيَسِّرْ لِي أَمْرِي', 'Rabbi''şrah lî sadrî ve yessir lî emrî.', 'Rabbim, gönlüme ferahlık ver ve işimi bana kolaylaştır. (Tâhâ, 20/25-26)', 'My Lord, open up my heart and make my task easy for me. (Ta-Ha, 20:25-26)', 'Her teravih, gün boyu tutulan orucun akşamını şükürle tamamlar.'),
(171, '3', 'رَبَّنَا تَقَبَّلْ مِنَّا إِنَّكَ أَنْتَ السَّمِيعُ الْعَلِيمُ', 'Rabbenâ tekabbel minnâ inneke ente''s-semî''u''l-alîm.', 'Rabbimiz, bizden kabul eyle. Her şeyi işiten ve bilen sensin. (Bakara, 2/127)', 'Our Lord, accept this from us. You are the All-Hearing, the All-Knowing. (Al-Baqarah, 2:127)', 'Teravihte okunan ve dinlenen Kur''an, Ramazan''ın Kur''an ayı olduğunu hatırlatır.'),
(172, '4', 'رَبِّ زِدْنِي عِلْمًا', 'Rabbi zidnî ilmâ.', 'Rabbim, bilgimi artır. (Tâhâ, 20/114)', 'My Lord, increase me in knowledge. (Ta-Ha, 20:114)', 'Acele etmeden, huşu içinde kılınan teravih, sayıca çok ama aceleyle kılınandan daha değerlidir.'),
(173, '5', 'رَبَّنَا اغْفِرْ لِي وَلِوَالِدَيَّ وَلِلْمُؤْمِنِينَ يَوْمَ يَقُومُ الْحِسَابُ', 'Rabbenağfir lî ve li-vâlideyye ve li''l-mü''minîne yevme yekûmü''l-hisâb.', 'Rabbimiz, hesap gününde beni, anne babamı ve bütün inananları bağışla. (İbrâhîm, 14/41)', 'Our Lord, forgive me, my parents and all believers on the day the reckoning is held. (Ibrahim, 14:41)', 'Camide bir araya gelmek komşuluğu ve kardeşliği güçlendirir. Bu gece bir tanıdığınızı da teravihe davet edin.'),
(174, '6', 'اللَّهُمَّ إِنَّكَ عَفُوٌّ تُحِبُّ الْعَفْوَ فَاعْفُ عَنِّي', 'Allâhümme inneke afüvvün tühibbü''l-afve fa''fu annî.', 'Allah''ım, sen affedicisin, affetmeyi seversin, beni de affet. (Tirmizî, Deavât 84)', 'O God, You are forgiving and You love to forgive, so forgive me. (Tirmidhi, Da''awat 84)', 'Ramazan geceleri dua için bir fırsattır.\nTeravihten sonra kendiniz ve sevdikleriniz için dua etmeyi unutmayın.'),
(175, '7', 'رَبَّنَا لَا تُزِغْ قُلُوبَنَا بَعْدَ إِذْ هَدَيْتَنَا وَهَبْ لَنَا مِنْ لَدُنْكَ رَحْمَةً إِنَّكَ أَنْتَ الْوَهَّابُ', 'Rabbenâ lâ tüziğ kulûbenâ ba''de iz hedeytenâ ve heb lenâ min ledünke rahmeten inneke ente''l-vehhâb.', 'Rabbimiz, bizi doğru yola ilettikten sonra kalplerimizi kaydırma ve bize katından rahmet bağışla. Lütfu bol olan sensin. (Âl-i İmrân, 3/8)', 'Our Lord, do not let our hearts turn away after You have guided us, and grant us mercy from You. You are the Giver of all. (Al Imran, 3:8)', 'Teravih, yorgunluğa rağmen gösterilen sabrın güzel bir örneğidir.\nAyın sonuna kadar devam edelim.');
INSERT INTO GunBilgileri (GunId, HicriGun, GunlukDuaArapca, GunlukDuaOkunus, GunlukDuaTurkce, GunlukDuaIngilizce, GununTeravihFazileti) SELECT GunId + 7, HicriGun + 7, GunlukDuaArapca, GunlukDuaOkunus, GunlukDuaTurkce, GunlukDuaIngilizce, GununTeravihFazileti FROM GunBilgileri;
INSERT INTO GunBilgileri (GunId, HicriGun, GunlukDuaArapca, GunlukDuaOkunus, GunlukDuaTurkce, GunlukDuaIngilizce, GununTeravihFazileti) SELECT GunId + 14, HicriGun + 14, GunlukDuaArapca, GunlukDuaOkunus, GunlukDuaTurkce, GunlukDuaIngilizce, GununTeravihFazileti FROM GunBilgileri;
INSERT INTO GunBilgileri (GunId, HicriGun, GunlukDuaArapca, GunlukDuaOkunus, GunlukDuaTurkce, GunlukDuaIngilizce, GununTeravihFazileti) VALUES
(197, '29', 'رَبَّنَا آتِنَا فِي الدُّنْيَا حَسَنَةً وَفِي الْآخِرَةِ حَسَنَةً وَقِنَا عَذَابَ النَّارِ', 'Rabbenâ âtinâ fi''d-dünyâ haseneten ve fi''l-âhireti haseneten ve kınâ azâbe''n-nâr.', 'Rabbimiz, bize bu dünyada da ahirette de güzellik ver ve bizi ateşin azabından koru. (Bakara, 2/201)', 'Our Lord, grant us good in this world and good in the Hereafter, and guard us from the punishment of the Fire. (Al-Baqarah, 2:201)', NULL);
INSERT INTO Zikir (ZikirId, ZikirAdi, ZikirHedef, ZikirImame, ZikirCekilen) VALUES
(1, 'Sübhanallah', 33, 11, 0),
(2, 'Elhamdülillah', 33, 11, 0);
