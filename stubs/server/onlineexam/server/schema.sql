-- The remote server's MariaDB tables, with just the columns the app's SQL uses.
CREATE TABLE students (
  student_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  student_email VARCHAR(255) NOT NULL,
  student_name VARCHAR(255) NOT NULL DEFAULT '',
  student_class INT NOT NULL DEFAULT 0,
  student_lang INT NOT NULL DEFAULT 0,
  student_branch INT NOT NULL DEFAULT 0,
  student_active INT NOT NULL DEFAULT 0,
  student_subscribe INT NOT NULL DEFAULT 0,
  student_deviceid VARCHAR(64) NOT NULL DEFAULT '',
  student_lastlogindate VARCHAR(10) NOT NULL DEFAULT '',
  student_lastlogintime VARCHAR(8) NOT NULL DEFAULT '',
  delete_data INT NOT NULL DEFAULT 0,
  UNIQUE KEY uq_students_email (student_email)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE teacher (
  teacher_id INT NOT NULL PRIMARY KEY,
  teacher_realname VARCHAR(255) NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE examlist (
  exam_id VARCHAR(64) NOT NULL PRIMARY KEY,
  teacher_id INT NOT NULL,
  exam_title VARCHAR(255) NOT NULL DEFAULT '',
  exam_date VARCHAR(32) NOT NULL DEFAULT '',
  exam_starttick BIGINT NOT NULL DEFAULT 0,
  exam_endtick BIGINT NOT NULL DEFAULT 0,
  exam_totaltime INT NOT NULL DEFAULT 0,
  exam_totaldegree INT NOT NULL DEFAULT 0,
  exam_class INT NOT NULL DEFAULT 0,
  exam_qrcode VARCHAR(255) NOT NULL DEFAULT '',
  exam_public INT NOT NULL DEFAULT 0,
  fn_source VARCHAR(255) NOT NULL DEFAULT '',
  exam_term INT NOT NULL DEFAULT 0,
  exam_branch INT NOT NULL DEFAULT 0,
  exam_lang INT NOT NULL DEFAULT 0,
  exam_subject VARCHAR(255) NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE exam_result (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  exam_id VARCHAR(64) NOT NULL,
  student_id INT NOT NULL,
  exam_result MEDIUMTEXT NOT NULL,
  exam_degree DOUBLE NOT NULL DEFAULT 0,
  exam_sendtick BIGINT NOT NULL DEFAULT 0,
  exam_degreelist TEXT NOT NULL,
  exam_state INT NOT NULL DEFAULT 0,
  havedraw INT NOT NULL DEFAULT 0,
  KEY ix_exam_result_student_exam (student_id, exam_id)
) DEFAULT CHARSET=utf8mb4;
